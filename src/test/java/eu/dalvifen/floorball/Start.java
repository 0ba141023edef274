package eu.dalvifen.floorball;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;

import androidx.activity.ComponentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command: Robolectric plays the Android host. It starts the launcher, lets it open AMain, prints what
 * the screen shows (each visible view's id name and text) and saves a PNG of it under target/. Each argument is
 * then one step a user takes, printed and saved the same way: an id name to click (button0), "long:ID" to long-click,
 * "menu:ID" for an options-menu item, "type:ID=text" to type, "back", or "link:CODE" to open floorball://CODE.
 * It asserts nothing and is no test.
 */
public final class Start {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.setProperty("start.steps", String.join("\n", args));
        Result result = JUnitCore.runClasses(Host.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = LoadingSoundPool.class)
    @LooperMode(LooperMode.Mode.PAUSED)
    public static class Host {
        @Test
        public void run() throws Exception {
            Activity splash = Robolectric.buildActivity(VCSplash.class).setup().get();
            Intent next = shadowOf(splash).getNextStartedActivity();
            Activity main = Robolectric.buildActivity(AMain.class, next).setup().get();
            shadowMainLooper().idle();
            show(main, 0, "start");
            String all = System.getProperty("start.steps", "");
            String[] steps = all.isEmpty() ? new String[0] : all.split("\n");
            for (int i = 0; i < steps.length; i++) {
                String step = steps[i];
                if (step.startsWith("link:")) {
                    Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("floorball://" + step.substring(5)));
                    main = Robolectric.buildActivity(AMain.class, link).setup().get();
                } else if (step.equals("back")) {
                    ((ComponentActivity) main).getOnBackPressedDispatcher().onBackPressed();
                } else if (step.startsWith("menu:")) {
                    shadowOf(main).clickMenuItem(id(main, step.substring(5)));
                } else if (step.startsWith("type:")) {
                    String[] kv = step.substring(5).split("=", 2);
                    ((EditText) main.findViewById(id(main, kv[0]))).setText(kv[1]);
                } else if (step.startsWith("long:")) {
                    main.findViewById(id(main, step.substring(5))).performLongClick();
                } else {
                    main.findViewById(id(main, step)).performClick();
                }
                shadowMainLooper().idle();
                Intent started;
                while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                    System.out.println("started: " + started + " " + started.getExtras());
                    if (started.getComponent() != null && AMain.class.getName().equals(started.getComponent().getClassName())) {
                        main = Robolectric.buildActivity(AMain.class, started).setup().get();
                        shadowMainLooper().idle();
                    }
                }
                show(main, i + 1, step);
            }
        }

        private static int id(Activity activity, String name) {
            int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
            if (id == 0) {
                throw new IllegalArgumentException("no view id " + name);
            }
            return id;
        }

        private static void show(Activity activity, int index, String step) throws Exception {
            View root = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                    Bitmap.Config.ARGB_8888);
            // The display's part: one second of frames, so that animations run to their end.
            for (int frame = 0; frame < 60; frame++) {
                shadowMainLooper().idleFor(Duration.ofMillis(16));
                root.draw(new Canvas(bitmap));
            }
            System.out.println("== " + index + ": " + step);
            print(root, 0);
            File png = new File("target", "start-" + index + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("saved " + png);
        }

        private static void print(View view, int depth) {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            String name = null;
            try {
                name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : null;
            } catch (RuntimeException notAResource) {
                // an id made at run time has no name
            }
            CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
            if (name != null || (text != null && text.length() > 0)) {
                System.out.println("  ".repeat(depth) + (name != null ? name : "-") + " "
                        + view.getClass().getSimpleName() + (text != null ? " \"" + text + "\"" : ""));
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    print(group.getChildAt(i), depth + 1);
                }
            }
        }
    }
}
