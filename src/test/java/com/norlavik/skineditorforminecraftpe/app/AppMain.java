/*
 * main runs the nested Launch class through JUnitCore and prints every failure's trace to stderr.
 * It exits with 0 on success and 1 otherwise, so a script can tell whether the launch worked.
 * Launch is an ordinary Robolectric test. Native graphics and a fixed 411x731 dp xhdpi screen give
 * the drawn image real pixels and a set size. After the looper is idled, the decor view tree is
 * printed depth first, one line per view, and then drawn.
 */
package com.norlavik.skineditorforminecraftpe.app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlavik.skineditorforminecraftpe.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app the way the launcher does (MyApp, then the launcher activity MainActivity) under
 * Robolectric, prints the view tree of the screen it shows and writes it to target/main-screen.png.
 * Not a test: run it with the README's start command.
 */
public class AppMain {

    public static void main(String[] args) {
        // Set before JUnitCore creates the Robolectric runner, so the runner sees it.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result r = JUnitCore.runClasses(Launch.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h731dp-xhdpi")
    public static class Launch {
        @Test
        public void run() throws Exception {
            try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                View root = c.get().getWindow().getDecorView();
                dump(root, 0);
                // Uses the decor view's laid-out size; createBitmap throws
                // IllegalArgumentException if either side is 0.
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                // FileOutputStream does not create folders, so target must already exist.
                try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("screen written to target/main-screen.png");
            }
        }

        static void dump(View v, int depth) {
            String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
            String id = "";
            try {
                // Views without an id (View.NO_ID is -1) print no id.
                id = v.getId() > 0 ? " #" + v.getResources().getResourceEntryName(v.getId()) : "";
            } catch (android.content.res.Resources.NotFoundException generated) {
                // an id made at run time has no name
            }
            // Two spaces per level: a view at depth 2 is indented four spaces, followed by its
            // class, id, width x height and any text.
            System.out.println("  ".repeat(depth) + v.getClass().getSimpleName() + id + " "
                    + v.getWidth() + "x" + v.getHeight() + text);
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    dump(((ViewGroup) v).getChildAt(i), depth + 1);
                }
            }
        }
    }
}
