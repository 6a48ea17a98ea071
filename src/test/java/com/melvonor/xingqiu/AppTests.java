package com.melvonor.xingqiu;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import standin.AppTestRunner;

/** What the app's tests share: running the main looper while requests finish, and a signed-in user. */
public final class AppTests {

    private AppTests() {
    }

    /** Runs the main looper for about two seconds, so that requests to the stand-in and their answers finish. */
    public static void settle() {
        // 40 rounds of 50 ms give about 2 s of wall time. Each round first runs whatever the main
        // looper has queued.
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Runs the steps with the app's domain on a closed port of this machine, where no request is answered. */
    public static void serverUnreachable(Runnable steps) {
        String domain = System.getProperty("xingqiu.domain");
        System.setProperty("xingqiu.domain", "http://127.0.0.1:9/");
        try {
            steps.run();
        } finally {
            // Restored in finally, so later tests get the usual domain even when the steps throw.
            System.setProperty("xingqiu.domain", domain);
        }
    }

    /** Signs a user in at the stand-in by SMS code and keeps what login keeps, as LoginCodeActivity does. */
    public static JsonObject signIn(String phone) {
        post("sms/index", "phone=" + phone);
        // The code is read back from BACKEND rather than received by SMS.
        String code = AppTestRunner.BACKEND.smsCode(phone);
        JsonObject data = JsonParser.parseString(post("members/login",
                "phone=" + phone + "&code=" + code + "&type=0&token=")).getAsJsonObject().getAsJsonObject("data");
        SPUtils sp = SPUtils.getInstance();
        // Every key must be present in the login data: a missing one makes data.get return null,
        // and getAsString then throws.
        for (String key : new String[]{"show_id", "phone", "nickname", "avatar", "access_token", "uid"}) {
            sp.put(key, data.get(key).getAsString());
        }
        sp.put("isLoign", true);
        return data;
    }

    /** A form POST to the stand-in, as the signed-in user when there is one. */
    public static String post(String path, String form) {
        try {
            String token = SPUtils.getInstance().getString("access_token");
            // With no one signed in, the stored token is empty and no access_token field is added.
            if (!token.isEmpty()) {
                // Only the token is encoded here. The form is sent as given, so callers encode
                // their own values.
                form += "&access_token=" + URLEncoder.encode(token, "UTF-8");
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(AppTestRunner.BACKEND.baseUrl() + path).openConnection();
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            // getInputStream throws for a status of 400 or more, so an error answer ends as a
            // RuntimeException.
            try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
                // The "\\A" delimiter makes next() return the whole body as one token. An empty
                // body throws NoSuchElementException, which is wrapped below.
                return scanner.useDelimiter("\\A").next();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
