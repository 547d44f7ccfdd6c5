package com.fendaria.lovepettalk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.rules.TestRule;
import org.junit.runners.model.Statement;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.fendaria.lovepettalk.bean.UserBean;

import backend.BackendServer;

/**
 * Shared by the tests: one backend stand-in per test JVM on a free loopback port (the app's
 * "lovepettalk.server" setting points at it), waiting for the app's background requests, and
 * screenshots of what a screen shows.
 */
public final class Support {

    private Support() {
    }

    /**
     * A rule for each test class: after each test, the app's requests still in flight come back
     * and run while its screens are alive, so that none lands on the main looper while the next
     * test sets up.
     */
    public static TestRule settled() {
        return (base, description) -> new Statement() {
            @Override
            public void evaluate() throws Throwable {
                try {
                    base.evaluate();
                } finally {
                    long end = System.currentTimeMillis() + 5000;
                    while (!(shadowOf(Looper.getMainLooper()).isIdle() && quiet())
                            && System.currentTimeMillis() < end) {
                        ShadowLooper.idleMainLooper();
                        Thread.sleep(50);
                    }
                }
            }
        };
    }

    /** Starts the backend stand-in once; call from @BeforeClass, before the app reads Constant. */
    public static synchronized String server() throws Exception {
        String url = System.getProperty("lovepettalk.server");
        if (url == null) {
            url = BackendServer.start(0).baseUrl();
            System.setProperty("lovepettalk.server", url);
        }
        return url;
    }

    /** Whether the stand-in has answered every request and been idle for 300 ms since. */
    public static boolean quiet() {
        try {
            return call("test-only/quiet?ms=300").contains("\"data\":true");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Calls a path of the stand-in directly (its test-only paths), returning the body. */
    public static String call(String path) throws Exception {
        try (InputStream in = new URL(server() + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Posts a JSON body to a path of the stand-in, with the user's token when given. */
    public static String post(String path, String json, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        if (token != null) {
            c.setRequestProperty("userToken", token);
        }
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Logs MOBILE in by SMS code at the stand-in and saves the user the way the login screen does. */
    public static UserBean login(String mobile) throws Exception {
        post("pet-user-front/login/userCenter/sendSms", "{\"mobile\":\"" + mobile + "\",\"sendType\":\"1\"}", null);
        Matcher code = Pattern.compile("\"data\":\"?(\\d+)").matcher(call("test-only/sms?mobile=" + mobile));
        code.find();
        String answer = post("pet-user-front/login/userCenter/doLogin",
                "{\"mobile\":\"" + mobile + "\",\"code\":\"" + code.group(1) + "\"}", null);
        UserBean user = new Gson().fromJson(JSON.parseObject(answer).getString("data"), UserBean.class);
        PetUserApp.updateUserBean(user);
        PetUserApp.updateIsLogin(true);
        return user;
    }

    /** Taps a view at a person's pace: the app ignores taps that follow the last one too quickly. */
    public static void tap(View view) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        try {
            Thread.sleep(550); // CommonUtil.isFastClick reads the real clock here
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until the condition holds (requests finish on background threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(30);
        }
    }

    /** All the text a view tree shows (its visible TextViews), one line each. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** Draws the activity's window into target/screens/NAME.png. */
    public static void shot(Activity activity, String name) throws Exception {
        shot(activity.getWindow().getDecorView(), name);
    }

    /** Draws a window's root view (an activity's or a dialog's) into target/screens/NAME.png. */
    public static void shot(View root, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
