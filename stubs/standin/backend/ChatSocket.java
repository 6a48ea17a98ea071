/*
 * Stand-in for the app's server side: the AI chat socket that ChatActivity reaches through NettyClient
 * (host and port from members/setup `chat_socket`). Plain TCP on loopback. Each JSON object the app
 * sends ({uid, prompt (Base64), session_id, sign, use_type, device, version, channelid, ...}; with or
 * without a delimiter between objects) is answered by frames of
 * {"code":200,"msg":"success","info":{"is_use_up":0|1,"finish_reason":"","text":<chunk>}}: the reply,
 * built by Backend from the question, in several chunks, then a last frame with finish_reason "over"
 * carrying the whole reply (what ChatActivity saves). Errors: one frame {"code":<non-200>,"msg":...}.
 * Each frame is UTF-8 JSON ended by "\n", sent apart from the next one.
 */
package standin.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class ChatSocket {
    private static final long FRAME_GAP_MS = 150;
    private final ServerSocket server;
    private final Backend backend;
    private final Set<Socket> clients = ConcurrentHashMap.newKeySet();

    private ChatSocket(Backend backend) {
        this.backend = backend;
        try {
            server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static ChatSocket start(Backend backend) {
        ChatSocket chat = new ChatSocket(backend);
        daemon(chat::acceptLoop, "chat-socket-accept");
        return chat;
    }

    public int port() {
        return server.getLocalPort();
    }

    void stop() {
        try {
            server.close();
            for (Socket s : clients) s.close();
        } catch (IOException ignored) {
        }
    }

    private static void daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        t.start();
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                clients.add(s);
                daemon(() -> serve(s), "chat-socket-client");
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Cuts the byte stream into top-level JSON objects (brace depth outside strings) and answers each. */
    private void serve(Socket s) {
        try (Socket socket = s; InputStream in = socket.getInputStream(); OutputStream out = socket.getOutputStream()) {
            ByteArrayOutputStream obj = new ByteArrayOutputStream();
            int depth = 0, b;
            boolean inString = false, escaped = false;
            while ((b = in.read()) != -1) {
                if (depth == 0 && b != '{') continue; // delimiters between objects
                obj.write(b);
                if (inString) {
                    if (escaped) escaped = false;
                    else if (b == '\\') escaped = true;
                    else if (b == '"') inString = false;
                } else if (b == '"') inString = true;
                else if (b == '{') depth++;
                else if (b == '}' && --depth == 0) {
                    answer(obj.toString(StandardCharsets.UTF_8), out);
                    obj.reset();
                }
            }
        } catch (IOException ignored) {
        } finally {
            clients.remove(s);
        }
    }

    private void answer(String json, OutputStream out) throws IOException {
        Object[] reply;
        try {
            JsonObject msg = JsonParser.parseString(json).getAsJsonObject();
            reply = backend.chat(msg);
        } catch (Backend.Fail f) {
            frame(out, Backend.m("code", f.code, "msg", f.getMessage()));
            return;
        } catch (RuntimeException e) {
            frame(out, Backend.m("code", 400, "msg", "消息格式错误"));
            return;
        }
        String text = (String) reply[0];
        Object useUp = reply[1];
        int parts = Math.max(3, Math.min(8, text.length() / 12));
        int size = (text.length() + parts - 1) / parts;
        for (int i = 0; i < text.length(); i += size) {
            String chunk = text.substring(i, Math.min(text.length(), i + size));
            frame(out, Backend.m("code", 200, "msg", "success",
                    "info", Backend.m("is_use_up", useUp, "finish_reason", "", "text", chunk)));
        }
        frame(out, Backend.m("code", 200, "msg", "success",
                "info", Backend.m("is_use_up", useUp, "finish_reason", "over", "text", text)));
    }

    private static void frame(OutputStream out, Object frame) throws IOException {
        out.write((Backend.GSON.toJson(frame) + "\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
        try {
            Thread.sleep(FRAME_GAP_MS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
