/*
 * Tests the puzzle tracker screen under Robolectric by staging a back camera, opening the screen
 * inside AMain, and driving its image analysis by hand. open() registers the camera, grants the
 * permission if asked, navigates to the tracker and waits for the camera state to be posted. It
 * also stores the activity in the main field, which assertBoxes and background read, so every test
 * calls it first. Reflection helpers (boundCamera, field) reach CameraX's private state to find
 * the bound ImageAnalysis. analyse feeds it a synthetic YUV frame built by frame and plane, then
 * waits for the results to reach the six boxes.
 */
package eu.dalvifen.floorball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.util.Size;
import android.view.View;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.core.UseCase;
import androidx.camera.lifecycle.LifecycleCamera;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.ColorUtils;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.fragment.NavHostFragment;

import app.favorite.CameraViewModel;

import com.google.protobuf.InvalidProtocolBufferException;

import eu.dalvifen.floorball.proto.MsgPuzzleBox;
import eu.dalvifen.floorball.proto.PuzzleBoxBuilder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

import puzzle.PuzzleBoxTag;

import unnamed.PuzzleViewModel;

/**
 * The puzzle tracker (VCTrackPuzzle), opened by its destination in the nav graph, with a shadow back camera (CameraX
 * takes its Camera2 configuration from Ap). No camera frame arrives under Robolectric: a test hands the bound
 * analysis a YUV frame as CameraX would.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PuzzleTrackerTest {
    /** The boxes fPuzzle1..6 (R1 Y2 G3 / R4 G5 Y6) and their colours. */
    private static final int[] BOXES = {R.id.fPuzzle1, R.id.fPuzzle2, R.id.fPuzzle3, R.id.fPuzzle4, R.id.fPuzzle5,
            R.id.fPuzzle6};
    /**
     * Each entry pairs with the box at the same index in BOXES, so index 0 to 5 means box 1 to 6
     * in assertions.
     */
    private static final int[] COLOURS = {R.color.puzzle_red_1, R.color.puzzle_yellow_2, R.color.puzzle_green_3,
            R.color.puzzle_red_4, R.color.puzzle_green_5, R.color.puzzle_yellow_6};
    /**
     * Set by open(); background and assertBoxes read it, so they fail if open() has not run.
     */
    private AMain main;

    @After
    public void shutDownCamera() throws Exception {
        // The provider is process-wide, so it is shut down after each test; the next test's open()
        // then configures a new provider against that test's own shadow camera.
        ProcessCameraProvider.shutdown().get(10, TimeUnit.SECONDS);
    }

    /** With a back camera, opens the screen by its destination and waits until the camera provider is posted. */
    private VCTrackPuzzle open(boolean cameraGranted) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // Without this grant nothing is bound; the no-camera test relies on that.
        if (cameraGranted) {
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        }
        // CameraX needs lens facing, hardware level, sensor orientation and a stream map. The
        // single 320x240 size serves PRIVATE output for the preview and YUV_420_888 output for the
        // analysis.
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics camera = shadowOf(back);
        camera.set(CameraCharacteristics.LENS_FACING, CameraMetadata.LENS_FACING_BACK);
        camera.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_FULL);
        camera.set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        camera.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(ImageFormat.PRIVATE, new Size(320, 240))
                .addOutputSize(ImageFormat.YUV_420_888, new Size(320, 240)).build());
        // Registered under id "0"; it is the only camera the shadow CameraManager reports.
        shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).addCamera("0", back);
        main = Robolectric.buildActivity(AMain.class).setup().get();
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host);
        host.getNavController().navigate(R.id.vcTrackPuzzle);
        shadowMainLooper().idle();
        // After navigate and idle, the primary navigation fragment is the tracker just shown.
        VCTrackPuzzle puzzle = (VCTrackPuzzle) host.getChildFragmentManager().getPrimaryNavigationFragment();
        MutableLiveData<?> cameraState = ((CameraViewModel) puzzle.cameraViewModel.getValue()).cameraState;
        // CameraX starts on its own threads; the provider comes back through the main looper.
        for (int i = 0; i < 2000 && cameraGranted && cameraState.getValue() == null; i++) {
            Thread.sleep(5);
            shadowMainLooper().idleFor(Duration.ofMillis(5));
        }
        return puzzle;
    }

    @Test
    public void eachAnalysedFrameColoursTheSixBoxesAndShowsThePicture() throws Exception {
        VCTrackPuzzle puzzle = open(true);
        LifecycleCamera camera = boundCamera();
        // The camera is bound to the view's lifecycle, not the fragment's, so it stops when the
        // view is destroyed.
        assertSame(puzzle.getViewLifecycleOwner(), camera.getLifecycleOwner());
        List<UseCase> useCases = camera.getUseCases();
        assertEquals(2, useCases.size());
        assertTrue(useCases.get(0) instanceof Preview);
        ImageAnalysis analysis = (ImageAnalysis) useCases.get(1);
        // analyse later drains puzzle.executor, so it must be the executor the analyzer runs on.
        assertSame(puzzle.executor, field(analysis, "mSubscribedAnalyzerExecutor"));

        // Top row red, yellow, blue; bottom row red, green, black: R1 Y2 R4 G5 hold their colour, G3 and Y6 don't.
        boolean[] closed = new boolean[1];
        // Colours map to boxes by row*3+column, so the sixth block, BLACK, falls on Y6.
        analyse(puzzle, analysis, frame(new int[]{Color.RED, Color.YELLOW, Color.BLUE, Color.RED, Color.rgb(0, 200, 0),
                Color.BLACK}, closed));

        // The analyzer must close each frame it is given; the proxy records that here.
        assertTrue(closed[0]);
        assertBoxes(puzzle, true, true, false, true, true, false);
        // The processed picture (the stand-in hands the frame back), shaped as it is.
        Bitmap picture = ((BitmapDrawable) puzzle.binding.imageView.getDrawable()).getBitmap();
        ByteBuffer rgba = ByteBuffer.allocate(picture.getByteCount());
        picture.copyPixelsToBuffer(rgba);
        // Byte offset of pixel (100,100) in a row-major buffer with 4 bytes per pixel, read as R,
        // G, B, A.
        int at = (100 * picture.getWidth() + 100) * 4;
        assertEquals(List.of((byte) 254, (byte) 0, (byte) 0, (byte) 255),
                List.of(rgba.get(at), rgba.get(at + 1), rgba.get(at + 2), rgba.get(at + 3)));
        // In ConstraintLayout, "H,1280:720" derives the height from the width at that ratio.
        assertEquals("H,1280:720",
                ((ConstraintLayout.LayoutParams) puzzle.binding.imageView.getLayoutParams()).dimensionRatio);

        // The next frame moves the pieces: R1 is gone, G3 and Y6 are in.
        analyse(puzzle, analysis, frame(new int[]{Color.BLUE, Color.YELLOW, Color.rgb(0, 200, 0), Color.RED,
                Color.rgb(0, 200, 0), Color.YELLOW}, closed));
        // The same analysis is reused, so each frame replaces the previous frame's box values.
        assertBoxes(puzzle, false, true, true, true, true, true);
    }

    /** Each box's value, and its colour: its own when matched, else the same faint. */
    private void assertBoxes(VCTrackPuzzle puzzle, boolean... matched) {
        PuzzleViewModel model = puzzle.getPuzzleViewModel();
        Object[] values = {model.puzzle.getValue(), model.puzzle2.getValue(), model.puzzle3.getValue(),
                model.puzzle4.getValue(), model.puzzle5.getValue(), model.puzzle6.getValue()};
        for (int box = 0; box < 6; box++) {
            // matched[box] is boxed to Boolean, so a null value fails here as well as a wrong one.
            assertEquals("box " + (box + 1), matched[box], values[box]);
            int colour = main.getColor(COLOURS[box]);
            // 0x40 keeps the RGB but sets alpha to 64 of 255, which gives the faint shade.
            assertEquals("box " + (box + 1), matched[box] ? colour : ColorUtils.setAlphaComponent(colour, 0x40),
                    background(box));
        }
    }

    @Test
    public void aTapFlipsThatBoxByHand() throws Exception {
        VCTrackPuzzle puzzle = open(true);
        int green3 = main.getColor(R.color.puzzle_green_3);

        main.findViewById(R.id.fPuzzle3).performClick();
        shadowMainLooper().idle();
        assertEquals(true, puzzle.getPuzzleViewModel().puzzle3.getValue());
        assertEquals(green3, background(2));
        // Box 1 stays false, so a tap changes only its own box.
        assertEquals(false, puzzle.getPuzzleViewModel().puzzle.getValue());

        main.findViewById(R.id.fPuzzle3).performClick();
        shadowMainLooper().idle();
        assertEquals(false, puzzle.getPuzzleViewModel().puzzle3.getValue());
        assertEquals(ColorUtils.setAlphaComponent(green3, 0x40), background(2));
    }

    @Test
    public void leavingTheScreenStopsTheAnalysisExecutor() throws Exception {
        VCTrackPuzzle puzzle = open(true);
        assertFalse(puzzle.executor.isShutdown());

        main.getOnBackPressedDispatcher().onBackPressed();
        shadowMainLooper().idle();

        assertNull(main.findViewById(R.id.fPuzzle1));
        assertTrue(puzzle.executor.isShutdown());
    }

    /** Without the camera permission nothing is bound, yet each box shows its value: its colour, else faint. */
    @Test
    public void withoutTheCameraTheBoxesStillShowTheirValues() throws Exception {
        VCTrackPuzzle puzzle = open(false);
        // The camera is given a second of main-looper time, and still nothing should be posted.
        shadowMainLooper().idleFor(Duration.ofSeconds(1));
        assertNull(((CameraViewModel) puzzle.cameraViewModel.getValue()).cameraState.getValue());
        assertNull(puzzle.binding.imageView.getDrawable());

        PuzzleViewModel model = puzzle.getPuzzleViewModel();
        // The null for box 3 checks that a missing value is drawn like false, faint, because
        // Boolean.TRUE.equals(null) is false.
        Object[] values = {true, false, null, true, true, false};
        List<MutableLiveData<Object>> boxes = List.of(model.puzzle, model.puzzle2, model.puzzle3, model.puzzle4,
                model.puzzle5, model.puzzle6);
        for (int box = 0; box < 6; box++) {
            boxes.get(box).setValue(values[box]);
        }
        shadowMainLooper().idle();
        for (int box = 0; box < 6; box++) {
            int colour = main.getColor(COLOURS[box]);
            assertEquals("box " + (box + 1), Boolean.TRUE.equals(values[box]) ? colour
                    : ColorUtils.setAlphaComponent(colour, 0x40), background(box));
        }
    }

    /** The tracker's answer: six boxes, each a colour tag and whether it matches, read back from its bytes. */
    @Test
    public void msgPuzzleBoxParsesWhatTheTrackerWrites() throws Exception {
        PuzzleBoxBuilder builder = MsgPuzzleBox.newBuilder();
        builder.setR1(MsgPuzzleBox.MsgBox.newBuilder().setTag(PuzzleBoxTag.RED).setIsMatch(true).a())
                .setY6(MsgPuzzleBox.MsgBox.newBuilder().setTag(PuzzleBoxTag.GREEN).a());
        // Round trip through bytes, so the check covers the wire encoding and not only the
        // builder.
        MsgPuzzleBox boxes = MsgPuzzleBox.parseFrom(((MsgPuzzleBox) builder.build()).toByteArray());
        assertTrue(boxes.hasR1() && boxes.hasY6() && !boxes.hasG3());
        assertEquals(PuzzleBoxTag.RED, boxes.getR1().getTag());
        assertTrue(boxes.getR1().getIsMatch());
        assertEquals(PuzzleBoxTag.GREEN, boxes.getY6().getTag());
        assertFalse(boxes.getY6().getIsMatch());
        // A box left out reads as an empty, unmatched box.
        assertEquals(PuzzleBoxTag.NONE, boxes.getG3().getTag());
        assertFalse(boxes.getG3().getIsMatch());

        // Field 1 of a box is its tag: a number no tag has is kept but reads as UNRECOGNIZED.
        MsgPuzzleBox.MsgBox unknown = MsgPuzzleBox.MsgBox.parseFrom(new byte[]{0x08, 0x09, 0x10, 0x01});
        assertEquals(PuzzleBoxTag.UNRECOGNIZED, unknown.getTag());
        assertEquals(9, unknown.getTagValue());
        assertTrue(unknown.getIsMatch());

        try {
            // 0x0a opens a length-delimited field 1 that declares 5 bytes, but only one byte
            // follows, so parsing must throw.
            MsgPuzzleBox.parseFrom(new byte[]{0x0a, 0x05, 0x08});
            // Reached only if the truncated bytes parsed without an exception.
            throw new AssertionError("a cut message parsed");
        } catch (InvalidProtocolBufferException expected) {
            // the tracker's bytes end inside box G3
        }
    }

    private int background(int box) {
        View view = main.findViewById(BOXES[box]);
        // The cast assumes each box's background is a plain ColorDrawable; any other drawable
        // throws ClassCastException.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /** The one camera that CameraX has bound, from its lifecycle camera repository. */
    private static LifecycleCamera boundCamera() throws Exception {
        Object provider = ProcessCameraProvider.getInstance(RuntimeEnvironment.getApplication()).get();
        // Both names are private fields inside CameraX, read through field(), so they break if the
        // library renames them.
        Object repository = field(field(provider, "lifecycleCameraProvider"), "lifecycleCameraRepository");
        Method cameras = repository.getClass().getDeclaredMethod("getLifecycleCameras");
        cameras.setAccessible(true);
        List<Object> all = new ArrayList<>((Collection<?>) cameras.invoke(repository));
        // Exactly one camera must be bound; otherwise the caller could inspect the wrong use
        // cases.
        assertEquals(1, all.size());
        return (LifecycleCamera) all.get(0);
    }

    /** Runs the analysis's analyzer on its executor, as CameraX does with each frame, and lets the results show. */
    private static void analyse(VCTrackPuzzle puzzle, ImageAnalysis analysis, ImageProxy frame) throws Exception {
        // The analyzer and its executor are taken from the use case, as CameraX holds them after
        // binding.
        ImageAnalysis.Analyzer analyzer = (ImageAnalysis.Analyzer) field(analysis, "mSubscribedAnalyzer");
        ((Executor) field(analysis, "mSubscribedAnalyzerExecutor")).execute(() -> analyzer.analyze(frame));
        // The wait depends on puzzle.executor running tasks in order: the no-op finishes only
        // after the queued frame, within 30 seconds.
        puzzle.executor.submit(() -> null).get(30, TimeUnit.SECONDS);
        // Delivers the values the analyzer posted to the main looper, so the box backgrounds
        // update.
        shadowMainLooper().idle();
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class, not its superclasses; a field declared
        // higher up throws NoSuchFieldException.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** A 48x24 YUV_420_888 frame in six blocks (two rows of three) of the given colours. */
    private static ImageProxy frame(int[] colours, boolean[] closed) {
        // 48x24 splits evenly into blocks 16 wide and 12 high. For example, pixel x=20, y=15 picks
        // colour 15/12*3+20/16 = 4, the fifth.
        int width = 48;
        int height = 24;
        ByteBuffer luma = ByteBuffer.allocate(width * height);
        ByteBuffer u = ByteBuffer.allocate(width * height / 4);
        ByteBuffer v = ByteBuffer.allocate(width * height / 4);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int colour = colours[y / (height / 2) * 3 + x / (width / 3)];
                int r = Color.red(colour);
                int g = Color.green(colour);
                int b = Color.blue(colour);
                // These are the BT.601 luma and chroma formulas. For RED, Y=(int)76.2=76,
                // U=(int)(128-76/1.772)=85, and V=(int)(128+179/1.402)=255 after the clamp.
                int lumaValue = (int) (0.299 * r + 0.587 * g + 0.114 * b);
                luma.put(y * width + x, (byte) lumaValue);
                // Chroma is subsampled 2x2: y/2*width/2 is (y/2)*24, so each sample is written by
                // four pixels. Block edges fall on even coordinates, so all four share one colour.
                u.put(y / 2 * width / 2 + x / 2, (byte) Math.max(0, Math.min(255, (int) (128 + (b - lumaValue) / 1.772))));
                v.put(y / 2 * width / 2 + x / 2, (byte) Math.max(0, Math.min(255, (int) (128 + (r - lumaValue) / 1.402))));
            }
        }
        // The three separate planes have row strides of 48, 24 and 24 with a pixel stride of 1, an
        // I420 layout rather than interleaved chroma.
        ImageProxy.PlaneProxy[] planes = {plane(luma, width), plane(u, width / 2), plane(v, width / 2)};
        // Every ImageProxy call, toString and equals included, goes through this handler, so the
        // analyzer may use only the five methods answered here; any other call throws.
        return (ImageProxy) Proxy.newProxyInstance(ImageProxy.class.getClassLoader(), new Class<?>[]{ImageProxy.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getFormat":
                            return ImageFormat.YUV_420_888;
                        case "getWidth":
                            return width;
                        case "getHeight":
                            return height;
                        case "getPlanes":
                            return planes;
                        case "close":
                            closed[0] = true;
                            return null;
                        default:
                            throw new UnsupportedOperationException(method.getName());
                    }
                });
    }

    /**
     * The same buffer is returned on every call. frame() writes only with absolute puts, so its
     * position stays at zero for the reader.
     */
    private static ImageProxy.PlaneProxy plane(ByteBuffer buffer, int rowStride) {
        return new ImageProxy.PlaneProxy() {
            @Override
            public int getRowStride() {
                return rowStride;
            }

            @Override
            public int getPixelStride() {
                return 1;
            }

            @Override
            public ByteBuffer getBuffer() {
                return buffer;
            }
        };
    }
}
