package eu.dalvifen.floorball;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Environment;
import android.util.Size;

import androidx.activity.ComponentActivity;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.UseCase;
import androidx.camera.lifecycle.LifecycleCamera;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.navigation.NavDeepLinkBuilder;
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
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StreamConfigurationMapBuilder;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Collection;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * The start command: Robolectric plays the Android host. It starts the launcher, lets it open AMain, prints what
 * the screen shows (each visible view's id name and text) and saves a PNG of it under target/. With
 * -Dstart.activity=NAME it starts the activity eu.dalvifen.floorball.NAME instead, its intent carrying -Dstart.data=URI
 * (viewed) and -Dstart.extras="key=value ..." (numbers as int or long, true/false as boolean, else strings); with
 * -Dstart.destination=ID it starts AMain at that destination of its graph through an explicit navigation deep link.
 * An activity of the app that the app starts is opened on top of the one before; when the one on top finishes, the
 * host goes back to the one before and hands it the result if it asked for one. Each argument is
 * then one step a user takes, printed and saved the same way (with the latest toast and any open dialog): an id name
 * to click (button0), "long:ID" to long-click, "text:LABEL" to tap what shows that text, "row:N", "row:N/ID" or "row:LIST:N" for row
 * N of the first list or of list LIST ("longrow:" to long-click it), "menu:ID" for an options-menu item, "type:ID=text" to type, "dialog=text" to type into the open
 * dialog, "yes" or "no" to answer it, "wait:S" to let S seconds pass, "back", "link:CODE" to open floorball://CODE, or
 * "start:NAME" to start the activity NAME as above.
 * The host gives the device one back camera, which sends each image analysis the app bound a frame every tenth of a
 * second while time passes (six blocks, red yellow green over red green yellow), answers "allow" when the app asks for
 * a permission (at a destination it grants the camera up front, as the pre-game screen would have), and picks a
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
        /** The open activities, the screen on top first, and the requests of those started for a result. */
        private final Deque<Activity> screens = new ArrayDeque<>();
        private final Map<Activity, Intent> requests = new HashMap<>();

        @Test
        public void run() throws Exception {
            camera();
            // The device's shared storage: mounted, with Movies in its root.
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
            Context app = RuntimeEnvironment.getApplication();
            String destination = System.getProperty("start.destination", "");
            String activity = System.getProperty("start.activity", "");
            if (!destination.isEmpty()) {
                // As the pre-game screen would have obtained it.
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            }
            open(!destination.isEmpty() ? new NavDeepLinkBuilder(app).setComponentName(AMain.class).setGraph(R.xml.nav_graph)
                    .setDestination(id(app, destination)).createTaskStackBuilder().editIntentAt(0)
                    : intent(activity.isEmpty() ? "VCSplash" : activity));
            settle();
            // A second passes after opening, in which the app's camera comes up.
            pass(10);
            Activity main = screens.peek();
            show(main, 0, "start");
            String all = System.getProperty("start.steps", "");
            String[] steps = all.isEmpty() ? new String[0] : all.split("\n");
            for (int i = 0; i < steps.length; i++) {
                String step = steps[i];
                if (step.startsWith("link:")) {
                    open(new Intent(Intent.ACTION_VIEW, Uri.parse("floorball://" + step.substring(5)), main, AMain.class));
                } else if (step.startsWith("start:")) {
                    open(intent(step.substring(6)));
                } else if (step.equals("back")) {
                    if (main instanceof ComponentActivity) {
                        ((ComponentActivity) main).getOnBackPressedDispatcher().onBackPressed();
                    } else {
                        main.onBackPressed();
                    }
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
                    pass(10 * Integer.parseInt(step.substring(5)));
                } else if (step.startsWith("long:")) {
                    main.findViewById(id(main, step.substring(5))).performLongClick();
                } else {
                    main.findViewById(id(main, step)).performClick();
                }
                shadowMainLooper().idle();
                answer(main, true);
                settle();
                main = screens.peek();
                show(main, i + 1, step);
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing()) {
                    System.out.println("dialog:");
                    print(dialog.getWindow().getDecorView(), 1);
                }
            }
        }

        /** The intent that starts the app's activity NAME, with -Dstart.data and -Dstart.extras. */
        private static Intent intent(String name) throws ClassNotFoundException {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName("eu.dalvifen.floorball." + name));
            String data = System.getProperty("start.data", "");
            if (!data.isEmpty()) {
                intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(data));
            }
            for (String extra : System.getProperty("start.extras", "").split(" ")) {
                String[] kv = extra.split("=", 2);
                if (kv.length < 2) {
                    continue;
                }
                if (kv[1].matches("-?\\d{1,18}")) {
                    long number = Long.parseLong(kv[1]);
                    if (number == (int) number) {
                        intent.putExtra(kv[0], (int) number);
                    } else {
                        intent.putExtra(kv[0], number);
                    }
                } else if (kv[1].equals("true") || kv[1].equals("false")) {
                    intent.putExtra(kv[0], Boolean.parseBoolean(kv[1]));
                } else {
                    intent.putExtra(kv[0], kv[1]);
                }
            }
            return intent;
        }

        /** The host opens the app's activity that the intent names: it becomes the screen on top. */
        private void open(Intent intent) throws ClassNotFoundException {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            screens.push(Robolectric.buildActivity(type, intent).setup().get());
            shadowMainLooper().idle();
        }

        /**
         * The host's part after a step: it opens the activities of the app that the app started (and answers a picker
         * with a picture), and goes back from a finished screen on top to the one before, handing it the result if it
         * asked for one.
         */
        private void settle() throws Exception {
            while (true) {
                Activity screen = screens.peek();
                IntentForResult started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivityForResult();
                if (started != null) {
                    System.out.println("started: " + started.intent + " " + started.intent.getExtras());
                    ComponentName component = started.intent.getComponent();
                    if (Intent.ACTION_GET_CONTENT.equals(started.intent.getAction())) {
                        // The user picks a picture in the picker the app opened.
                        File picture = new File(screen.getCacheDir(), "picked.png");
                        try (FileOutputStream out = new FileOutputStream(picture)) {
                            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
                        }
                        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
                        shadowMainLooper().idle();
                    } else if (component != null && RuntimeEnvironment.getApplication().getPackageName().equals(component.getPackageName())) {
                        open(started.intent);
                        if (started.requestCode >= 0) {
                            requests.put(screens.peek(), started.intent);
                        }
                    }
                } else if (screens.size() > 1 && screen.isFinishing()) {
                    screens.pop();
                    Intent request = requests.remove(screen);
                    if (request != null) {
                        shadowOf(screens.peek()).receiveResult(request, shadowOf(screen).getResultCode(),
                                shadowOf(screen).getResultIntent());
                        shadowMainLooper().idle();
                    }
                } else {
                    break;
                }
            }
            // A screen below that finished (the launcher once it opened AMain) is gone too.
            Activity top = screens.peek();
            screens.removeIf(below -> below != top && below.isFinishing());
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

        /**
         * Time passes for the app's threads and for its main looper alike. Each tenth of a second the back camera hands a
         * frame of the scene in front of it to each image analysis that the app bound with an analyzer, on the
         * analyzer's executor as CameraX does.
         */
        private static void pass(int tenths) throws InterruptedException {
            Object provider = ReflectionHelpers.getStaticField(ProcessCameraProvider.class, "sAppInstance");
            Object repository = ReflectionHelpers.getField(ReflectionHelpers.getField(provider, "lifecycleCameraProvider"),
                    "lifecycleCameraRepository");
            int green = Color.rgb(0, 200, 0);
            ImageProxy frame = frame(320, 240, Color.RED, Color.YELLOW, green, Color.RED, green, Color.YELLOW);
            for (int tenth = 0; tenth < tenths; tenth++) {
                for (Object camera : (Collection<?>) ReflectionHelpers.callInstanceMethod(repository, "getLifecycleCameras")) {
                    for (UseCase useCase : ((LifecycleCamera) camera).getUseCases()) {
                        ImageAnalysis.Analyzer analyzer = useCase instanceof ImageAnalysis
                                ? ReflectionHelpers.getField(useCase, "mSubscribedAnalyzer") : null;
                        if (analyzer != null && ((LifecycleCamera) camera).isActive()) {
                            Executor executor = ReflectionHelpers.getField(useCase, "mSubscribedAnalyzerExecutor");
                            executor.execute(() -> analyzer.analyze(frame));
                        }
                    }
                }
                Thread.sleep(100);
                shadowMainLooper().idleFor(Duration.ofMillis(100));
            }
        }

        /** A YUV_420_888 camera frame of six blocks, two rows of three, in the given colours. */
        public static ImageProxy frame(int width, int height, int... colours) {
            ByteBuffer luma = ByteBuffer.allocate(width * height);
            ByteBuffer u = ByteBuffer.allocate(width * height / 4);
            ByteBuffer v = ByteBuffer.allocate(width * height / 4);
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int colour = colours[y * 2 / height * 3 + x * 3 / width];
                    int l = (int) (0.299 * Color.red(colour) + 0.587 * Color.green(colour) + 0.114 * Color.blue(colour));
                    luma.put(y * width + x, (byte) l);
                    u.put(y / 2 * width / 2 + x / 2, (byte) (128 + (Color.blue(colour) - l) / 1.772));
                    v.put(y / 2 * width / 2 + x / 2, (byte) (128 + (Color.red(colour) - l) / 1.402));
                }
            }
            ImageProxy.PlaneProxy[] planes = {plane(luma, width), plane(u, width / 2), plane(v, width / 2)};
            return proxy(ImageProxy.class, Map.of("getFormat", ImageFormat.YUV_420_888, "getWidth", width, "getHeight", height,
                    "getPlanes", planes));
        }

        private static ImageProxy.PlaneProxy plane(ByteBuffer buffer, int rowStride) {
            return proxy(ImageProxy.PlaneProxy.class, Map.of("getBuffer", buffer, "getRowStride", rowStride, "getPixelStride", 1));
        }

        /** An object of the interface that answers each method from answers by the method's name (close and the rest: null). */
        private static <T> T proxy(Class<T> type, Map<String, Object> answers) {
            return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                    (proxy, method, args) -> answers.get(method.getName())));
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

        private static int id(Context context, String name) {
            int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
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
