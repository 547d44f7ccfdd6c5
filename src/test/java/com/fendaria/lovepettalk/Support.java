package com.fendaria.lovepettalk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Shared by the tests: one backend stand-in per test JVM on a free loopback port (the app's
 * "lovepettalk.server" setting points at it), waiting for the app's background requests, and
 * screenshots of what a screen shows.
 */
public final class Support {

    private Support() {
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

    /** Calls a path of the stand-in directly (its test-only paths), returning the body. */
    public static String call(String path) throws Exception {
        try (InputStream in = new URL(server() + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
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

    /** Draws the activity's window into target/screens/NAME.png. */
    public static void shot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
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
