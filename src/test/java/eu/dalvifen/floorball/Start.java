package eu.dalvifen.floorball;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.util.Size;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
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
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StreamConfigurationMapBuilder;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

/**
 * The start command: Robolectric plays the Android host. It starts the launcher, lets it open AMain, prints what
 * the screen shows (each visible view's id name and text) and saves a PNG of it under target/. Each argument is
 * then one step a user takes, printed and saved the same way (with the latest toast and any open dialog): an id name
 * to click (button0), "long:ID" to long-click, "text:LABEL" to tap what shows that text, "row:N", "row:N/ID" or "row:LIST:N" for row
 * N of the first list or of list LIST ("longrow:" to long-click it), "menu:ID" for an options-menu item, "type:ID=text" to type, "dialog=text" to type into the open
 * dialog, "yes" or "no" to answer it, "wait:S" to let S seconds pass, "back", or "link:CODE" to open floorball://CODE.
 * The host gives the device one back camera, answers "allow" when the app asks for a permission, and picks a
 * picture when the app opens a picker.
 * It asserts nothing and is no test.
 */
public final class Start {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.setProperty("robolectric.useRealDrawTraversals", "true");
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
            camera();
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
                } else if (step.startsWith("text:")) {
                    clickable(find(main.getWindow().getDecorView(), step.substring(5))).performClick();
                } else if (step.startsWith("row:") || step.startsWith("longrow:")) {
                    String[] where = step.substring(step.indexOf(':') + 1).split(":");
                    String[] p = where[where.length - 1].split("/");
                    View list = where.length > 1 ? main.findViewById(id(main, where[0])) : find(main.getWindow().getDecorView(), null);
                    View row = ((ViewGroup) list).getChildAt(Integer.parseInt(p[0]));
                    View target = p.length > 1 ? row.findViewById(id(main, p[1])) : row;
                    if (step.startsWith("long")) {
                        target.performLongClick();
                    } else {
                        target.performClick();
                    }
                } else if (step.startsWith("dialog=")) {
                    ((EditText) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "")).setText(step.substring(7));
                } else if (step.equals("yes") || step.equals("no")) {
                    Dialog dialog = ShadowDialog.getLatestDialog();
                    int which = step.equals("yes") ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE;
                    (dialog instanceof androidx.appcompat.app.AlertDialog ? ((androidx.appcompat.app.AlertDialog) dialog).getButton(which)
                            : ((android.app.AlertDialog) dialog).getButton(which)).performClick();
                } else if (step.startsWith("wait:")) {
                    // Time passes for the app's threads and for its main looper alike.
                    for (int tenth = 0; tenth < 10 * Integer.parseInt(step.substring(5)); tenth++) {
                        Thread.sleep(100);
                        shadowMainLooper().idleFor(Duration.ofMillis(100));
                    }
                } else if (step.startsWith("long:")) {
                    main.findViewById(id(main, step.substring(5))).performLongClick();
                } else {
                    main.findViewById(id(main, step)).performClick();
                }
                shadowMainLooper().idle();
                answer(main, true);
                Intent started;
                while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                    System.out.println("started: " + started + " " + started.getExtras());
                    if (Intent.ACTION_GET_CONTENT.equals(started.getAction())) {
                        // The user picks a picture in the picker the app opened.
                        File picture = new File(main.getCacheDir(), "picked.png");
                        try (FileOutputStream out = new FileOutputStream(picture)) {
                            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
                        }
                        shadowOf(main).receiveResult(started, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
                        shadowMainLooper().idle();
                    }
                    if (started.getComponent() != null && AMain.class.getName().equals(started.getComponent().getClassName())) {
                        main = Robolectric.buildActivity(AMain.class, started).setup().get();
                        shadowMainLooper().idle();
                    }
                }
                show(main, i + 1, step);
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing()) {
                    System.out.println("dialog:");
                    print(dialog.getWindow().getDecorView(), 1);
                }
            }
        }

        /** The device's camera: one back camera whose characteristics let CameraX bind a preview. */
        public static void camera() {
            CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
            ShadowCameraCharacteristics shadow = Shadow.extract(characteristics);
            shadow.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
            shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
            shadow.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL);
            shadow.set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES, new int[]{0});
            Size size = new Size(320, 240);
            shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                    .addOutputSize(ImageFormat.PRIVATE, size).addOutputSize(ImageFormat.YUV_420_888, size).build());
            CameraManager manager = RuntimeEnvironment.getApplication().getSystemService(CameraManager.class);
            shadowOf(manager).addCamera("0", characteristics);
        }

        /** The user answers the app's new permission request: "allow" (granted) or "deny". */
        public static void answer(Activity activity, boolean granted) {
            PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            if (request != null && request != answered) {
                answered = request;
                int[] results = new int[request.requestedPermissions.length];
                if (granted) {
                    shadowOf(activity).grantPermissions(request.requestedPermissions);
                } else {
                    Arrays.fill(results, PackageManager.PERMISSION_DENIED);
                }
                Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
                ReflectionHelpers.callInstanceMethod(Activity.class, activity, "dispatchRequestPermissionsResult",
                        ClassParameter.from(int.class, request.requestCode), ClassParameter.from(Intent.class, answer));
                shadowMainLooper().idle();
            }
        }

        private static PermissionsRequest answered;

        /** The first view below root showing the text; with null, the first list; with "", the first text field. */
        private static View find(View view, String text) {
            boolean found = text == null ? view instanceof RecyclerView : text.isEmpty() ? view instanceof EditText
                    : view instanceof TextView && text.contentEquals(((TextView) view).getText());
            if (found && view.isShown()) {
                return view;
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    View inside = find(((ViewGroup) view).getChildAt(i), text);
                    if (inside != null) {
                        return inside;
                    }
                }
            }
            return null;
        }

        /** What a tap on the view reaches: the view itself or the nearest clickable view around it. */
        private static View clickable(View view) {
            while (!view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            return view;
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
            File png = new File(System.getProperty("start.out", "target"), "start-" + index + ".png");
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
                        + view.getClass().getSimpleName() + (text != null ? " \"" + text + "\"" : "")
                        + (view instanceof CompoundButton && ((CompoundButton) view).isChecked() ? " [checked]" : ""));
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
