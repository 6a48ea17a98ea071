/*
 * Stand-in for the app's own server, which can't be had. Plain JDK HttpServer on 127.0.0.1; it answers
 * the app's form POSTs (paths and fields from the *RemoteApi files) with {"code":200,"msg":...,"data":...}
 * in the shapes the app's beans and JSONObject reads expect, computed from the request and an in-memory
 * state (users by phone and token, SMS codes, profit, energy, staff, sign-in days, tasks, invites, salary,
 * withdrawals and their logs). Errors answer HTTP 200 with a non-200 `code` and a Chinese `msg`. The user is the one whose `access_token` (form field or
 * header) login returned. Repeated slashes in a path count as one (SlashMergingFront holds the public
 * port, since HttpServer refuses paths starting with "//"). It also serves the files its answers
 * point at (img/*.png drawn here, page/*.html, download/app-VERSION.apk, media/*.mp4), and starts the object
 * store and the chat socket stand-ins beside it.
 */
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Backend {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final String APP_VERSION = "1.0.2", BUCKET = "xingqiu-avatar", OSS_KEY = "standin-key", OSS_SECRET = "standin-secret";
    static final String[] OCC = {"运营专员", "设计师", "程序员", "翻译官"}, NAME = {"苏小运", "林小美", "程小码", "唐小译"};
    static final int[] GUIDE = {30, 50, 80, 100}, SIGN = {5, 8, 10, 15, 20, 25, 50}, SHARE_PCT = {10, 5, 2};
    static final int FIRE_MAX = 100, TASK_FIRE = 20, AI_MAX = 5, DAY_ADS = 5, MIN_WITHDRAW = 30, INVITE_REWARD = 100;
    static final int[][] WITHDRAW = {{1, 30}, {2, 100}, {3, 500}, {4, 1000}}; // wid, profit (100 profit = 1 yuan)
    static final String[][] TEMPLATES = { // title, title1, word_count, title2, beginning, type
            {"都市小说", "小说字数", "800", "小说开头", "那天傍晚，城市的霓虹刚刚亮起", "0"},
            {"玄幻小说", "小说字数", "1000", "小说开头", "少年推开尘封的石门，一道金光扑面而来", "0"},
            {"产品文案", "文案字数", "300", "产品卖点", "一台让早晨多出十分钟的咖啡机", "1"},
            {"朋友圈文案", "文案字数", "100", "想表达的心情", "周末的阳光刚刚好", "2"}};
    static final String[] GENRES = {"小说", "产品文案", "朋友圈文案"}; // by the templates' type
    static final String[][] PROMPTS = {{"星空小镇", "一座被星空笼罩的宁静小镇，屋顶上趴着一只橘猫"},
            {"霓虹雨夜", "霓虹闪烁的未来城市，雨夜，高楼林立"}, {"森林精灵", "清晨的森林里，一位发光的精灵坐在溪边"},
            {"海边日落", "金色的日落洒在海面上，远处有一艘帆船"}};
    static final Object[][] STYLES = {{1, "水彩", 1}, {2, "油画", 1}, {3, "二次元", 1}, {4, "赛博朋克", 0}}; // id, title, usable
    static final Object[][] PIXELS = {{1, "1:1", 1, 256, 256}, {2, "3:4", 1, 240, 320}, {3, "16:9", 0, 320, 180}};
    static final String[] CLIENTS = {"晨光咖啡", "青禾茶饮", "云朵家居", "极速快递", "小满书店", "橙子健身"};
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** A failed request: answered as {"code":code,"msg":message}. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final class Staff {
        int id, type, status = -1, uses;
    }

    static final class Entry {
        String title;
        int num;
        char kind; // E earned, S salary, W withdrawal
        LocalDateTime at;
        String billno, status, source;
    }

    static final class User {
        int uid, profit, fire = FIRE_MAX, logins, ads, paintings, inviteReward;
        String phone, nickname, avatar, token, openid = "", alipay = "";
        LocalDate day, eventDay;
        boolean eventPending;
        User inviter;
        LocalDateTime created;
        final Staff[] staff = new Staff[4];
        final TreeSet<LocalDate> signDays = new TreeSet<>();
        final List<Entry> log = new ArrayList<>();
        final Set<YearMonth> paid = new HashSet<>();
        final Set<String> done = new HashSet<>();
        final Map<Integer, Integer> sharedFrom = new HashMap<>();
    }

    private final Map<String, User> byPhone = new HashMap<>(), byToken = new HashMap<>();
    private final Map<Integer, User> byUid = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Random random = new SecureRandom();
    private int nextUid = 10001, nextStaff = 1001, billSeq;
    private long dayOffset;
    private String[] update; // version, force (1|2), content
    private HttpServer http;
    private ExecutorService pool;
    private ObjectStore oss;
    private ChatSocket chat;
    private SlashMergingFront front;

    public static Backend start(int port) {
        Backend b = new Backend();
        b.oss = ObjectStore.start(OSS_KEY, BUCKET);
        b.chat = ChatSocket.start(b);
        try {
            b.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            b.front = new SlashMergingFront(port, b.http.getAddress().getPort());
        } catch (IOException | UncheckedIOException e) {
            if (b.http != null) b.http.stop(0);
            b.oss.stop();
            b.chat.stop();
            throw e instanceof UncheckedIOException ? (UncheckedIOException) e : new UncheckedIOException((IOException) e);
        }
        b.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-standin");
            t.setDaemon(true);
            return t;
        });
        b.http.setExecutor(b.pool);
        b.http.createContext("/", b::handle);
        b.http.start();
        return b;
    }

    public static void main(String[] args) {
        Backend b = start(8089);
        System.out.println("backend stand-in at " + b.baseUrl() + ", chat socket 127.0.0.1:" + b.chat.port()
                + ", object store " + b.oss.endpoint());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + front.port() + "/";
    }

    public void stop() {
        front.close();
        http.stop(0);
        pool.shutdownNow();
        oss.stop();
        chat.stop();
    }

    public ObjectStore objectStore() {
        return oss;
    }

    public ChatSocket chatSocket() {
        return chat;
    }

    /** The SMS code last sent to this phone by sms/index, or null. */
    public synchronized String smsCode(String phone) {
        return codes.get(phone);
    }

    /** members/version offers this version from now on (force: cannot be skipped); null version: no update. */
    public synchronized void offerUpdate(String version, boolean force, String content) {
        update = version == null ? null : new String[]{version, force ? "2" : "1", content};
    }

    /** Moves this server's calendar on (sign-in streaks, daily limits, months for salary). */
    public synchronized void advanceDays(int days) {
        dayOffset += days;
    }

    /** Records that the user with inviterPhone invited the one with inviteePhone (created if new). */
    public synchronized void linkInvite(String inviterPhone, String inviteePhone) {
        User inviter = byPhone.get(inviterPhone);
        if (inviter == null) throw new IllegalArgumentException("no user with phone " + inviterPhone);
        User invitee = byPhone.computeIfAbsent(inviteePhone, this::newUser);
        for (User u = inviter; u != null; u = u.inviter) if (u == invitee) throw new IllegalArgumentException("invite cycle");
        if (invitee.inviter != null) return;
        invitee.inviter = inviter;
        inviter.inviteReward += INVITE_REWARD;
        earn(inviter, "邀请子公司奖励", INVITE_REWARD, false);
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().replaceAll("/+", "/").replaceFirst("^/", "");
            Map<String, String> f = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), f);
            parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), f);
            String name = path.substring(path.lastIndexOf('/') + 1);
            if (path.startsWith("img/")) {
                send(ex, "image/png", png(num(f.get("w"), 200), num(f.get("h"), 200), name.hashCode()));
            } else if (path.startsWith("page/")) {
                send(ex, "text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"><title>" + name
                        + "</title></head><body><h1>" + name + "</h1><p>" + f.getOrDefault("code", "").replaceAll("\\D", "")
                        + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("download/")) {
                byte[] apk = new byte[256 * 1024];
                byte[] head = ("stand-in package " + name.replaceAll("^app-|\\.apk$", "")).getBytes(StandardCharsets.UTF_8);
                System.arraycopy(head, 0, apk, 0, head.length);
                send(ex, "application/vnd.android.package-archive", apk);
            } else if (path.startsWith("media/")) {
                send(ex, "video/mp4", ("stand-in media " + name).getBytes(StandardCharsets.UTF_8));
            } else {
                String token = f.containsKey("access_token") ? f.get("access_token") : ex.getRequestHeaders().getFirst("access_token");
                Object reply;
                try {
                    synchronized (this) {
                        reply = route(path, f, token);
                    }
                } catch (Fail e) {
                    reply = m("code", e.code, "msg", e.getMessage());
                }
                send(ex, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    private static Map<String, Object> ok(String msg, Object data) {
        return m("code", 200, "msg", msg, "data", data);
    }

    private static int num(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    /** Extra profit for a watched ad, from the ad's ecpm (`price`). */
    private static int adBonus(String price) {
        try {
            return (int) Math.max(0, Math.min(50, Double.parseDouble(price) / 100));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private LocalDate today() {
        return LocalDate.now().plusDays(dayOffset);
    }

    private LocalDateTime now() {
        return LocalDateTime.now().plusDays(dayOffset);
    }

    private String img(String name) {
        return baseUrl() + "img/" + name + ".png";
    }

    private String page(String name) {
        return baseUrl() + "page/" + name + ".html";
    }

    private String inviteLink(User u) {
        return page("invite") + "?code=" + (100000 + u.uid);
    }

    // ---- state ----

    private User newUser(String phone) {
        User u = new User();
        u.uid = nextUid++;
        u.phone = phone;
        u.nickname = "老板" + phone.substring(phone.length() - 4);
        u.avatar = img("avatar_" + u.uid);
        u.created = now();
        for (int t = 0; t < 4; t++) {
            u.staff[t] = new Staff();
            u.staff[t].id = nextStaff++;
            u.staff[t].type = t;
        }
        u.staff[0].status = 0; // the first employee is hired, waiting for training
        byUid.put(u.uid, u);
        return u;
    }

    private User auth(String token) {
        User u = token == null ? null : byToken.get(token);
        if (u == null) throw new Fail(401, "登录已失效，请重新登录");
        if (!today().equals(u.day)) { // a new day resets the daily counters
            u.day = today();
            u.ads = 0;
            u.done.clear();
            for (Staff s : u.staff) s.uses = 0;
        }
        return u;
    }

    private Entry log(User u, String title, int num, char kind) {
        Entry e = new Entry();
        e.title = title;
        e.num = num;
        e.kind = kind;
        e.at = now();
        u.log.add(0, e);
        return e;
    }

    /** Adds profit; the inviters above share in it (10%, 5%, 2%). */
    private void earn(User u, String title, int num, boolean shared) {
        u.profit += num;
        log(u, title, num, 'E');
        User from = u;
        for (int level = 0; shared && level < SHARE_PCT.length && from.inviter != null; level++) {
            User up = from.inviter;
            int part = num * SHARE_PCT[level] / 100;
            if (part > 0) {
                up.profit += part;
                up.inviteReward += part;
                up.sharedFrom.merge(u.uid, part, Integer::sum);
                log(up, "子公司利润分成", part, 'E');
            }
            from = up;
        }
    }

    private void earn(User u, String title, int num) {
        earn(u, title, num, true);
    }

    private Staff staff(User u, String staffId) {
        for (Staff s : u.staff) if (String.valueOf(s.id).equals(staffId)) return s;
        throw new Fail(404, "员工不存在");
    }

    /** Counts one AI job of a staff member; after every second job a working one starts slacking. */
    private int useAi(User u, int type) {
        Staff s = u.staff[type];
        if (s.uses >= AI_MAX) throw new Fail(400, "今日次数已用尽");
        s.uses++;
        if (s.status == 1 && s.uses % 2 == 0 && s.uses < AI_MAX) s.status = 2;
        return s.uses;
    }

    private List<User> level(User u, int depth) {
        List<User> out = new ArrayList<>();
        for (User v : byUid.values()) {
            User up = v;
            for (int i = 0; i < depth && up != null; i++) up = up.inviter;
            if (up == u) out.add(v);
        }
        out.sort((a, b) -> b.created.compareTo(a.created));
        return out;
    }

    private int streak(User u) {
        LocalDate d = u.signDays.contains(today()) ? today() : today().minusDays(1);
        int n = 0;
        while (u.signDays.contains(d.minusDays(n))) n++;
        return n;
    }

    private int monthProfit(User u, YearMonth month) {
        int sum = 0;
        for (Entry e : u.log) if (e.kind == 'E' && YearMonth.from(e.at).equals(month)) sum += e.num;
        return sum;
    }

    private Map<String, Object> userInfo(User u) {
        return m("uid", u.uid, "show_id", 100000 + u.uid, "phone", u.phone, "nickname", u.nickname, "avatar", u.avatar,
                "profit", u.profit, "fire_num", u.fire, "invite_link", inviteLink(u), "openid", u.openid,
                "alipay_user_id", u.alipay, "level", 1 + u.signDays.size() / 7);
    }

    /** Answers one chat-socket message: {reply text, is_use_up}. */
    synchronized Object[] chat(JsonObject msg) {
        User u = byUid.get(num(str(msg, "uid"), -1));
        if (u == null) throw new Fail(401, "用户不存在，请重新登录");
        auth(u.token);
        String q = new String(Base64.getMimeDecoder().decode(str(msg, "prompt")), StandardCharsets.UTF_8).trim();
        if (q.isEmpty()) throw new Fail(400, "问题不能为空");
        String type = str(msg, "use_type");
        int uses = type.equals("2") || type.equals("3") ? useAi(u, num(type, 2)) : 0;
        String text;
        if (type.equals("2")) {
            text = "好的，针对「" + q + "」，可以这样实现：\n\ndef main():\n    # 需求：" + q
                    + "\n    data = input(\"请输入：\")\n    print(\"处理结果：\", data)\n\nmain()\n\n要点：先明确输入和输出，再按「"
                    + q + "」的要求补全 main() 里的处理步骤。";
        } else if (type.equals("3")) {
            text = "原文：「" + q + "」（共" + q.length() + "个字）\n参考译文：" + (q.matches("\\p{ASCII}+")
                    ? "「" + q + "」的中文意思，请结合上下文理解。" : "The sentence \"" + q + "\" means what it says, word by word.")
                    + "\n发音提示：逐字朗读，注意重音。";
        } else {
            text = "你问的是「" + q + "」。我的看法是：先把「" + q + "」拆成几个小问题，逐个解决，再把结果合起来。";
        }
        return new Object[]{text, uses >= AI_MAX ? 1 : 0};
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    // ---- routes ----

    private Object route(String path, Map<String, String> f, String token) {
        switch (path) {
            case "members/version":
                return ok(update == null ? "已是最新版本" : "发现新版本", m("update", update == null ? 1 : 2,
                        "force", update == null ? 1 : num(update[1], 1), "version", update == null ? APP_VERSION : update[0],
                        "url", update == null ? "" : baseUrl() + "download/app-" + update[0] + ".apk",
                        "content", update == null ? "" : update[2], "video_url", baseUrl() + "media/intro.mp4"));
            case "sms/index": {
                String phone = f.getOrDefault("phone", "");
                if (!phone.matches("1\\d{10}")) throw new Fail(400, "手机号格式有误");
                codes.put(phone, String.format("%06d", random.nextInt(1_000_000)));
                return ok("验证码已发送", m("phone", phone));
            }
            case "members/login": {
                String phone;
                if ("1".equals(f.get("type"))) {
                    String t = f.getOrDefault("token", "");
                    if (!t.startsWith("onetap-")) throw new Fail(400, "一键登录失败，请使用其他手机号登录");
                    phone = String.format("19%09d", Math.floorMod(t.hashCode(), 1_000_000_000));
                } else {
                    phone = f.getOrDefault("phone", "");
                    if (!phone.matches("1\\d{10}")) throw new Fail(400, "手机号格式有误");
                    String code = codes.get(phone);
                    if (code == null) throw new Fail(400, "请先获取验证码");
                    if (!code.equals(f.get("code"))) throw new Fail(400, "验证码错误");
                    codes.remove(phone);
                }
                User u = byPhone.computeIfAbsent(phone, this::newUser);
                if (u.token != null) byToken.remove(u.token);
                u.token = UUID.randomUUID().toString().replace("-", "");
                byToken.put(u.token, u);
                return ok("登录成功", m("login_type", u.logins++ == 0 ? 1 : 0, "show_id", 100000 + u.uid, "phone", u.phone,
                        "nickname", u.nickname, "avatar", u.avatar, "access_token", u.token, "uid", u.uid));
            }
        }
        User u = auth(token);
        Staff st;
        int r;
        switch (path) {
            case "members/setup": {
                Map<String, Object> sock = m("server_ip", "127.0.0.1", "port", String.valueOf(chat.port()));
                String video = baseUrl() + "media/";
                return ok("success", m("phone_permission", 0, "vip_page_type", 0, "is_voice_guide", "0", "free_duration", "0",
                        "creation_socket", sock, "chat_socket", sock, "voice_socket", sock,
                        "aliyun_oss", m("key_id", OSS_KEY, "secret", OSS_SECRET, "domain", "http://" + oss.endpoint() + "/" + BUCKET + "/",
                                "bucket", BUCKET, "endpoint", oss.domainEndpoint()),
                        "user_info", m("uid", u.uid, "nickname", u.nickname, "avatar", u.avatar, "show_id", 100000 + u.uid, "phone", u.phone),
                        "user", m("invite_num", level(u, 1).size(), "is_payment", 0, "is_sign_in", u.signDays.contains(today()) ? 1 : 0,
                                "invite_link", inviteLink(u)),
                        "ai", m("video_call", video + "call.mp4", "video_normal", video + "normal.mp4", "video_avatar", video + "avatar.mp4"),
                        "user_agreement", page("user"), "privacy_policy", page("privacy"), "official_email", "support@xingqiu.example"));
            }
            case "index/home": {
                List<Object> staff = new ArrayList<>();
                Staff working = null;
                for (Staff x : u.staff) {
                    staff.add(m("staff_id", x.id, "type", x.type, "status", x.status, "name", NAME[x.type], "occupation", OCC[x.type]));
                    if (x.status == 1 && working == null) working = x;
                }
                Object event = null;
                if (working != null && !today().equals(u.eventDay)) { // once a day, when someone works
                    u.eventDay = today();
                    u.eventPending = true;
                    event = m("type", working.type, "occupation", OCC[working.type], "button", "领取奖励",
                            "content", NAME[working.type] + "今天表现出色，为公司带来了额外收益，看完视频即可领取奖励");
                }
                return ok("success", m("nickname", u.nickname, "avatar", u.avatar, "profit", u.profit, "fire_num", u.fire,
                        "fire_max_num", FIRE_MAX, "staff", staff, "staff_event", event, "show_id", 100000 + u.uid,
                        "invite_link", inviteLink(u), "ask_question_status", 1));
            }
            case "staff/staffInfo": {
                int type = num(f.get("type"), -1);
                if (type < 0 || type > 3) throw new Fail(404, "员工类型不存在");
                st = u.staff[type];
                if (st.status == -1) st.status = 0;
                return ok("招聘成功", m("type", type, "staff_id", st.id, "status", st.status, "name", NAME[type],
                        "occupation", OCC[type], "guide_reward", GUIDE[type]));
            }
            case "staff/staffPage":
                st = staff(u, f.get("staff_id"));
                return ok("success", m("staff_id", st.id, "type", st.type, "status", st.status, "name", NAME[st.type],
                        "occupation", OCC[st.type], "job_number", String.format("XQ%05d", st.id), "guide_reward", GUIDE[st.type],
                        "video", baseUrl() + "media/staff_" + st.type + ".mp4", "ai_draw_num", st.uses, "ai_draw_max_num", AI_MAX));
            case "staff/cultivate":
                st = staff(u, f.get("staff_id"));
                if (st.status == -1) throw new Fail(400, "请先招聘该员工");
                if (st.status != 0) throw new Fail(400, "该员工已完成入职培训");
                st.status = 1;
                earn(u, OCC[st.type] + "入职培训奖励", GUIDE[st.type]);
                // is_withdraw: the reward dialog offers the withdrawal while the user can make a first one.
                return ok("培训完成", m("profit_num", GUIDE[st.type], "is_withdraw",
                        u.profit >= MIN_WITHDRAW && u.log.stream().noneMatch(e -> e.kind == 'W') ? 1 : 0,
                        "profit", u.profit, "status", st.status));
            case "index/doLoafJob":
                st = staff(u, f.get("staff_id"));
                if (st.status != 2) throw new Fail(400, "该员工正在认真工作，无需提醒");
                st.status = 1;
                earn(u, OCC[st.type] + "摸鱼提醒奖励", r = 10 + adBonus(f.get("price")));
                return ok("提醒成功", m("num", r, "profit", u.profit, "status", st.status));
            case "staff/addFire":
                if (u.fire > 0) throw new Fail(400, "员工激情充足，暂不需要补充");
                u.fire = FIRE_MAX;
                earn(u, "补充员工激情奖励", r = 10 + adBonus(f.get("price")));
                return ok("补充成功", m("profit_num", r, "fire_num", FIRE_MAX, "fire_max_num", FIRE_MAX, "profit", u.profit));
            case "finance/advertReport":
                if (!u.eventPending || !today().equals(u.eventDay)) throw new Fail(400, "今日暂无可领取的奖励");
                u.eventPending = false;
                earn(u, "员工表现奖励", r = 20 + adBonus(f.get("price")));
                return ok("领取成功", m("num", r, "profit", u.profit));
            case "signin/getReward":
                if (u.signDays.contains(today())) throw new Fail(400, "今天已经签到过了");
                r = SIGN[streak(u) % 7];
                u.signDays.add(today());
                earn(u, "签到奖励", r);
                return ok("签到成功", m("reward", r, "level", 1 + u.signDays.size() / 7, "days", streak(u)));
            case "signin/index": {
                boolean signed = u.signDays.contains(today());
                int days = streak(u), inCycle = signed ? (days - 1) % 7 + 1 : days % 7;
                List<Object> info = new ArrayList<>();
                for (int d = 1; d <= 7; d++)
                    info.add(m("days", d, "title", "第" + d + "天", "reward", SIGN[d - 1], "type", d == 7 ? 1 : 0, "is_signed", d <= inCycle ? 1 : 0));
                return ok("success", m("is_signed", signed ? 1 : 0, "reward", SIGN[signed ? inCycle - 1 : inCycle],
                        "level", 1 + u.signDays.size() / 7, "total_days", u.signDays.size(), "days", days, "signin_info", info));
            }
            case "task/taskList": {
                List<Object> list = new ArrayList<>();
                for (int i = 1; i <= 5; i++) {
                    String client = CLIENTS[(i + today().getDayOfYear()) % CLIENTS.length];
                    list.add(m("id", i, "project_id", i, "nickname", client, "avatar", img("client_" + client.hashCode()),
                            "image", img("task_" + i), "content", "为「" + client + "」写一段推广文案", "reward", 10 + 5 * i,
                            "fire", TASK_FIRE, "is_word", u.done.contains("w" + i) ? 1 : 0, "is_share", u.done.contains("s" + i) ? 1 : 0));
                }
                return ok("success", list);
            }
            case "task/word": case "task/share": {
                int id = num(f.get("project_id"), 0);
                if (id < 1 || id > 5) throw new Fail(404, "任务不存在");
                String client = CLIENTS[(id + today().getDayOfYear()) % CLIENTS.length];
                boolean word = path.equals("task/word");
                if (!u.done.add((word ? "w" : "s") + id)) throw new Fail(400, word ? "该任务今天已完成" : "该任务今天已分享");
                if (word) {
                    if (u.fire < TASK_FIRE) {
                        u.done.remove("w" + id);
                        throw new Fail(400, "员工激情不足，请先补充激情");
                    }
                    u.fire -= TASK_FIRE;
                    earn(u, "码字任务奖励", r = 10 + 5 * id);
                    return ok("任务完成", m("profit_num", r, "fire_num", u.fire, "content",
                            "「" + client + "」，用心做好每一份，" + NAME[0] + "为你推荐：选" + client + "，让生活多一点好心情。"));
                }
                earn(u, "分享任务奖励", r = 5);
                return ok("分享成功", m("profit_num", r, "fire_num", u.fire, "title", "为「" + client + "」写一段推广文案",
                        "link", inviteLink(u)));
            }
            case "members/userModify": {
                boolean changed = false;
                String nick = f.getOrDefault("nickname", "").trim(), avatar = f.getOrDefault("avatar", "").trim();
                if (!nick.isEmpty()) {
                    if (nick.length() > 16) throw new Fail(400, "昵称不能超过16个字");
                    u.nickname = nick;
                    changed = true;
                }
                if (!avatar.isEmpty()) {
                    u.avatar = avatar.startsWith("http") ? avatar : "http://" + oss.endpoint() + "/" + BUCKET + "/" + avatar.replaceFirst("^/", "");
                    changed = true;
                }
                if (!f.getOrDefault("openid", "").isEmpty() || !f.getOrDefault("alipay_user_id", "").isEmpty()) {
                    u.openid = f.getOrDefault("openid", u.openid);
                    u.alipay = f.getOrDefault("alipay_user_id", u.alipay);
                    changed = true;
                }
                if (!changed) throw new Fail(400, "没有需要修改的内容");
                return ok("修改成功", userInfo(u));
            }
            case "members/userinfo":
                return ok("success", userInfo(u));
            case "index/creation": {
                List<Object> list = new ArrayList<>();
                for (int i = 0; i < TEMPLATES.length; i++) {
                    String[] t = TEMPLATES[i];
                    list.add(m("id", i + 1, "title", t[0], "type", num(t[5], 0), "image", img("creation_" + (i + 1)),
                            "copywriting", m("title1", t[1], "word_count", t[2], "title2", t[3], "beginning", t[4])));
                }
                return ok("success", m("list", list, "ai_draw_num", u.staff[0].uses, "ai_draw_max_num", AI_MAX));
            }
            case "chat/aicreation": {
                int words = num(f.get("words"), 0), type = num(f.get("type"), 0);
                String prompt = f.getOrDefault("prompt", "").trim();
                if (words <= 0) throw new Fail(400, "请输入小说字数");
                if (prompt.isEmpty()) throw new Fail(400, "请输入小说开头内容");
                String title = GENRES[Math.max(0, Math.min(GENRES.length - 1, type))];
                int uses = useAi(u, 0);
                String key = prompt.split("[，。！？、,.!?\\s]")[0];
                key = key.isEmpty() ? title : key.substring(0, Math.min(8, key.length()));
                String[] parts = {"故事从这里展开，「" + key + "」成了所有人关注的焦点。", "没有人想到，「" + key + "」背后还藏着更多的秘密。",
                        "这篇" + title + "的节奏越来越快，每一步都牵动着人心。", "风吹过街角，人们谈论着「" + key + "」。",
                        "直到最后，「" + key + "」才真正显露出它的意义。"};
                StringBuilder text = new StringBuilder(prompt).append(prompt.matches(".*\\p{P}$") ? "" : "。");
                for (int i = Math.floorMod(prompt.hashCode() + words, parts.length); text.length() < Math.min(3000, words); i++)
                    text.append(parts[i % parts.length]);
                return ok("创作完成", m("title", title, "type", f.getOrDefault("type", ""), "content", text.toString(),
                        "words", text.length(), "ai_draw_num", uses, "ai_draw_max_num", AI_MAX));
            }
            case "draw/draw": {
                List<Object> prompts = new ArrayList<>(), styles = new ArrayList<>(), pixel = new ArrayList<>();
                for (String[] p : PROMPTS) prompts.add(m("title", p[0], "message", p[1]));
                for (Object[] x : STYLES)
                    styles.add(m("id", x[0], "title", x[1], "image", img("style_" + x[0]), "is_use", x[2], "is_vip", 1 - (int) x[2]));
                for (Object[] x : PIXELS)
                    pixel.add(m("id", x[0], "title", x[1], "image", img("pixel_" + x[0]), "is_use", x[2], "is_vip", 1 - (int) x[2]));
                return ok("success", m("type", f.getOrDefault("type", "0"), "prompts", prompts, "styles", styles, "pixel", pixel,
                        "ai_draw_num", u.staff[1].uses, "ai_draw_max_num", AI_MAX));
            }
            case "draw/painting": {
                String prompt = f.getOrDefault("prompts", "").trim(), type = f.getOrDefault("type", "0");
                if (type.equals("0") && prompt.isEmpty()) throw new Fail(400, "请输入画面描述");
                Object[] style = pick(STYLES, f.get("style_id"), "风格"), px = pick(PIXELS, f.get("pixel_id"), "尺寸");
                int uses = useAi(u, 1);
                long seed = Objects.hash(prompt, f.getOrDefault("image", ""), style[0], u.uid, ++u.paintings);
                String png = Base64.getEncoder().encodeToString(png((int) px[3], (int) px[4], seed));
                return ok("绘画完成", m("url", png, "prompts", prompt, "style_id", style[0], "pixel_id", px[0],
                        "ai_draw_num", uses, "ai_draw_max_num", AI_MAX));
            }
            case "invite/index":
                return ok("success", m("one_company_num", level(u, 1).size(), "two_company_num", level(u, 2).size(),
                        "incubation_room_num", level(u, 3).size(), "total_reward", u.inviteReward, "invite_link", inviteLink(u),
                        "invite_describe", "每邀请一家子公司奖励" + INVITE_REWARD + "利润；子公司赚到的利润你还能分成：一级10%，二级5%，孵化工作室2%",
                        "reward_list", List.of(List.of("邀请奖励", "+" + INVITE_REWARD + "利润"), List.of("利润分成", "10%/5%/2%"))));
            case "invite/companyList": {
                int type = num(f.get("type"), 0), page = Math.max(1, num(f.get("page"), 1)), size = Math.max(1, num(f.get("page_size"), 20));
                if (type < 0 || type > 2) throw new Fail(400, "列表类型不存在");
                List<User> all = level(u, type + 1);
                List<Object> rows = new ArrayList<>();
                for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
                    User v = all.get(i);
                    rows.add(m("uid", v.uid, "avatar", v.avatar, "company", v.nickname + "的公司",
                            "share", "为你分成" + u.sharedFrom.getOrDefault(v.uid, 0) + "利润", "profit", monthProfit(v, YearMonth.from(today())),
                            "created", v.created.format(TIME)));
                }
                return ok("success", rows);
            }
            case "invite/share":
                return ok("success", m("invite_link", inviteLink(u), "bgimage_set",
                        List.of(img("poster_1") + "?w=360&h=640", img("poster_2") + "?w=360&h=640", img("poster_3") + "?w=360&h=640")));
            case "invite/messageInviteList":
                return ok("success", List.of(u.nickname + "邀请你一起开公司，招员工、做项目、赚利润，点这里加入：" + inviteLink(u),
                        "我的公司已经赚了" + u.profit + "利润，你也来试试吧：" + inviteLink(u),
                        "【" + u.nickname + "】送你一家新公司，入职培训就有奖励：" + inviteLink(u)));
            case "Lounge/welfare": {
                boolean signed = u.signDays.contains(today());
                int left = 0;
                for (int i = 1; i <= 5; i++) if (!u.done.contains("w" + i)) left++;
                return ok("success", List.of(
                        m("type", 1, "image", img("welfare_sign"), "title", "每日签到", "describe", "已连续签到" + streak(u) + "天，今日" + (signed ? "已签到" : "未签到"),
                                "subscript_type", signed ? 0 : 2, "button", signed ? "已签到" : "去签到", "url", page("sign")),
                        m("type", 2, "image", img("welfare_invite"), "title", "邀请好友", "describe", "已邀请" + level(u, 1).size() + "家子公司，累计奖励" + u.inviteReward + "利润",
                                "subscript_type", 1, "button", "去邀请", "url", inviteLink(u)),
                        m("type", 3, "image", img("welfare_task"), "title", "员工任务", "describe", "今天还有" + left + "个码字任务可做",
                                "subscript_type", left > 0 ? 2 : 0, "button", "去完成", "url", page("task")),
                        m("type", 4, "image", img("welfare_withdraw"), "title", "提现福利", "describe", "当前利润" + u.profit + "，满" + MIN_WITHDRAW + "利润即可提现",
                                "subscript_type", 0, "button", "去提现", "url", page("withdraw"))));
            }
            case "finance/index": {
                YearMonth cur = YearMonth.from(today()), last = cur.minusMonths(1);
                int curP = monthProfit(u, cur), lastP = monthProfit(u, last), curS = curP / 10, lastS = lastP / 10, total = 0, salary = 0;
                for (Entry e : u.log) {
                    if (e.kind == 'E') total += e.num;
                    if (e.kind == 'S') salary -= e.num;
                }
                String yoy = lastP == 0 ? (curP > 0 ? "上涨100%" : "持平") : curP == lastP ? "持平"
                        : (curP > lastP ? "上涨" : "下降") + Math.abs(curP - lastP) * 100 / lastP + "%";
                return ok("success", m("url", page("finance"), "YOY_content", yoy,
                        "the_salary_month", lastS > 0 && !u.paid.contains(last) ? String.valueOf(last.getMonthValue()) : "0",
                        "the_month", cur.getMonthValue(), "month", cur.getMonthValue(), "last_month", last.getMonthValue(),
                        "the_month_profit", curP, "last_month_profit", lastP, "total_profit", total,
                        "diff_days", cur.lengthOfMonth() - today().getDayOfMonth(),
                        "the_month_salary", curS, "last_month_salary", lastS, "total_salary", salary,
                        "net_profit", curP - curS, "total_net_profit", total - salary, "residue_profit", u.profit));
            }
            case "finance/grantSalary": {
                YearMonth last = YearMonth.from(today()).minusMonths(1);
                int salary = monthProfit(u, last) / 10;
                if (salary == 0 || u.paid.contains(last)) throw new Fail(400, "还未到达财务结算日期");
                if (!String.valueOf(last.getMonthValue()).equals(f.get("the_salary_month"))) throw new Fail(400, "工资月份不正确");
                if (u.profit < salary) throw new Fail(400, "利润不足，无法发放工资");
                u.profit -= salary;
                u.paid.add(last);
                log(u, last.getMonthValue() + "月员工工资", -salary, 'S');
                return ok("工资发放成功", m("the_salary_month", String.valueOf(last.getMonthValue()), "salary", salary, "profit", u.profit));
            }
            case "finance/withdrawaPage": {
                if (u.profit < MIN_WITHDRAW) throw new Fail(400, "利润满" + MIN_WITHDRAW + "才可提现，快去赚利润吧");
                List<Object> list = new ArrayList<>();
                for (int[] w : WITHDRAW)
                    list.add(m("wid", w[0], "name", yuan(w[1]) + "元", "profit", w[1], "is_use", u.profit >= w[1] ? 1 : 0));
                return ok("success", m("profit", u.profit, "money", yuan(u.profit), "min_profit", MIN_WITHDRAW, "price_list", list));
            }
            case "finance/withdrawal": case "withdraws/confirm": {
                int[] w = null;
                for (int[] x : WITHDRAW) if (String.valueOf(x[0]).equals(f.get("wid"))) w = x;
                if (w == null) throw new Fail(404, "提现档位不存在");
                if (u.profit < w[1]) throw new Fail(400, "利润不足，暂不能提现该金额");
                // A withdrawal is applied for first (finance/withdrawal), then paid out once the reward video
                // confirms it (withdraws/confirm): only the confirmation lowers the profit and writes the log.
                if (path.equals("finance/withdrawal")) {
                    pendingWithdraw.put(u, new String[]{String.valueOf(w[0]), f.getOrDefault("source", "")});
                    return ok("提现申请已提交，看完视频即可到账", m("wid", w[0], "amount", yuan(w[1]) + "元"));
                }
                String[] applied = pendingWithdraw.get(u);
                if (applied == null || !applied[0].equals(String.valueOf(w[0]))) throw new Fail(400, "请先提交该金额的提现申请");
                pendingWithdraw.remove(u);
                u.profit -= w[1];
                Entry e = log(u, "提现" + yuan(w[1]) + "元", -w[1], 'W');
                e.billno = String.format("XQ%tY%<tm%<td%06d", e.at, ++billSeq);
                e.status = "提现成功";
                e.source = applied[1] + " advert:" + f.getOrDefault("adid", "");
                return ok("提现成功", m("wid", w[0], "amount", yuan(w[1]) + "元", "mch_billno", e.billno, "status", e.status,
                        "date", e.at.format(TIME), "profit", u.profit, "money", yuan(u.profit)));
            }
            case "finance/logList": case "finance/withdrawLog": {
                boolean draws = path.equals("finance/withdrawLog");
                int page = Math.max(1, num(f.get("page"), 1)), size = Math.max(1, num(f.get("page_size"), 20));
                List<Entry> all = new ArrayList<>();
                for (Entry e : u.log) if (!draws || e.kind == 'W') all.add(e);
                List<Object> rows = new ArrayList<>();
                for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
                    Entry e = all.get(i);
                    rows.add(draws ? m("amount", yuan(-e.num) + "元", "date", e.at.format(TIME), "status", e.status, "mch_billno", e.billno)
                            : m("title", e.title, "num", (e.num > 0 ? "+" : "") + e.num, "create_at", e.at.format(TIME)));
                }
                return ok("success", m("list", rows, "page", page, "total", all.size()));
            }
            case "finance/dayTask": case "finance/dayTaskUpdate":
                if (path.equals("finance/dayTaskUpdate")) {
                    if (u.ads >= DAY_ADS) throw new Fail(400, "今日任务已完成");
                    u.ads++;
                    earn(u, "每日看视频任务奖励", 5 + adBonus(f.get("price")));
                }
                return ok("success", m("num", u.ads, "max_num", DAY_ADS, "reward", 5, "is_finish", u.ads >= DAY_ADS ? 1 : 0, "profit", u.profit));
            default:
                throw new Fail(404, "接口不存在：" + path);
        }
    }

    /** Withdrawals applied for by finance/withdrawal and not yet confirmed: {wid, source} per user. */
    private final Map<User, String[]> pendingWithdraw = new HashMap<>();

    private static String yuan(int profit) {
        return String.format("%d.%02d", profit / 100, profit % 100).replaceFirst("\\.?0+$", "");
    }

    /** The style or size row by id (the first usable one when no id is sent); refused when not usable. */
    private static Object[] pick(Object[][] rows, String id, String what) {
        if (id == null || id.isEmpty()) return rows[0];
        for (Object[] x : rows)
            if (String.valueOf(x[0]).equals(id)) {
                if ((int) x[2] != 1) throw new Fail(400, "该" + what + "需开通会员后使用");
                return x;
            }
        throw new Fail(404, what + "不存在");
    }

    /** A PNG of the given size: a gradient with circles, all drawn from the seed. */
    static byte[] png(int w, int h, long seed) {
        Random r = new Random(seed);
        BufferedImage image = new BufferedImage(Math.max(1, Math.min(w, 1080)), Math.max(1, Math.min(h, 1920)), BufferedImage.TYPE_INT_RGB);
        w = image.getWidth();
        h = image.getHeight();
        Graphics2D g = image.createGraphics();
        g.setPaint(new GradientPaint(0, 0, Color.getHSBColor(r.nextFloat(), .5f, .95f), w, h, Color.getHSBColor(r.nextFloat(), .6f, .6f)));
        g.fillRect(0, 0, w, h);
        for (int i = 0; i < 8; i++) {
            g.setColor(new Color(Color.HSBtoRGB(r.nextFloat(), .7f, .95f) & 0xffffff | 0x90000000, true));
            int d = 8 + r.nextInt(Math.max(1, Math.min(w, h) / 2));
            g.fillOval(r.nextInt(w) - d / 2, r.nextInt(h) - d / 2, d, d);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
