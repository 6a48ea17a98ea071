package com.melvonor.xingqiu;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.melvonor.xingqiu.main.SplashActivity;

import standin.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app the way Android does, with Robolectric as the host: App from the manifest, then the
 * launcher activity, against the backend stand-in. It runs the main looper for a few seconds, then
 * prints the resumed activity and the texts of every window, and writes each window as a PNG under
 * target/screen/. Run: mvn -B test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 30 rounds of 100 ms give about 3 s for the splash's timers and requests.
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        System.out.println("resumed activity: " + activity.getClass().getName());
        File dir = new File("target/screen");
        // If the directory cannot be made, the first PNG write below throws.
        dir.mkdirs();
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        int n = 0;
        // n numbers the windows in the order they are listed, so window-n.png matches the printed
        // line with the same n.
        for (String name : windows.getViewRootNames()) {
            View root = windows.getRootView(name);
            List<String> texts = new ArrayList<>();
            collectTexts(root, texts);
            System.out.println("window " + n + " " + name + ": " + texts);
            // A window not yet laid out has zero size. createBitmap rejects a zero width or
            // height, so such a window is printed but not drawn.
            if (root.getWidth() > 0 && root.getHeight() > 0) {
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                try (FileOutputStream out = new FileOutputStream(new File(dir, "window-" + n + ".png"))) {
                    // PNG is lossless, so the quality argument has no effect.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
            n++;
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        // A hidden or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out of the list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
