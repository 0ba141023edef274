/*
 * Gathers static helpers for camera and support code. The main ones build camera2 capture requests
 * from config options, check that the expected lenses exist, and unwrap contexts while keeping
 * their attribution tags. Others pick edge-effect pull behaviour by API level, copy files into a
 * cache, and wrap values in lazy, memoizing and filtered forms. The static methods share no state
 * except the enabled flag, which setSuppressLayout clears after a missing method.
 * createCaptureRequest relies on applyConfigToBuilder to copy options and on sneakyThrow to pass
 * any failure on unchanged.
 */
package app.camera;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.media.ImageReader;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.os.StrictMode;
import android.util.Log;
import android.util.Range;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EdgeEffect;

import com.google.android.gms.internal.measurement.J1_2;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import activity.BackPressedOwner;
import cameracore.CameraMissingException;
import cameracore.CaptureConfig;
import cameracore.Config;
import cameracore.ConfigOption;
import cameracore.ConfigSnapshot;
import cameracore.DataSource;
import cameracore.DeferrableSurface;
import cameracore.FrameRates;
import camerasupport.AttributionContexts;
import camerasupport.CameraLog;
import checks.Intrinsics;
import compat.ReprocessRequests;
import contexts.ContextJoiner;
import coroutines.DispatcherSet;
import coroutines.ParentJob;
import coroutines.ScopeFactory;
import curves.ConstantCurve;
import curves.LinearCurve;
import curves.SplineCurve;
import dispatching.BackgroundDispatcher;
import edgeeffect.EdgeEffectApi31;
import edgeeffect.EdgeEffectLegacy;
import features.FeatureState;
import functions.Thunk;
import functions.UnaryFunction;
import geometry.Mapping;
import geometry.Shape;
import handlers.StoreHandler;
import imaging.ImageReaderProxy;
import layout.LayoutSuppressor;
import lazyvalues.LazyValue;
import lazyvalues.Uninitialized;
import lazyvalues.UnsafeLazy;
import options.CaptureRequestOptions;
import scopes.ContextScope;
import store.StoreDelegate;
import store.StoreMode;
import suppliers.MemoizingSupplier;
import suppliers.SerializableMemoizingSupplier;
import suppliers.ValueSupplier;

public abstract class CameraUtilsLibrary {

	/**
	 * Builds a named store delegate whose coroutine scope runs on the background dispatcher under
	 * a fresh job with no parent; the mode is always DEFAULT.
	 */
	public static StoreDelegate createScope(String name, StoreHandler stateChanged) {
		StoreMode mode = StoreMode.DEFAULT;
		BackgroundDispatcher dispatcher = DispatcherSet.BACKGROUND;
		ParentJob job = new ParentJob(null);
		dispatcher.getClass();
		ContextScope scope = ScopeFactory.create(ContextJoiner.join(dispatcher, job));
		// The name is checked only after the scope exists, so a null name throws after the scope
		// is already created.
		Intrinsics.checkNotNull("name", name);
		return new StoreDelegate(name, stateChanged, mode, scope);
	}

	public static final void setBackPressedOwner(View view, BackPressedOwner owner) {
		Intrinsics.checkNotNull("<this>", view);
		Intrinsics.checkNotNull("onBackPressedDispatcherOwner", owner);
		// Stores the owner as a view tag under a fixed resource id, so code reading that id from
		// the view finds it; a later call replaces the earlier owner.
		view.setTag(2131362581, owner);
	}

	/**
	 * Cleared for good once the direct call throws NoSuchMethodError, so later calls on older
	 * platforms stop trying; all callers share it.
	 */
	public static boolean enabled = true;

	public static void setSuppressLayout(ViewGroup viewGroup, boolean suppress) {
		// From API 29 the call is made directly; below that it is tried only while enabled is
		// still true.
		if (Build.VERSION.SDK_INT >= 29) {
			LayoutSuppressor.suppressLayout(viewGroup, suppress);
		} else if (enabled) {
			try {
				LayoutSuppressor.suppressLayout(viewGroup, suppress);
			} catch (NoSuchMethodError unused) {
				enabled = false;
			}
		}
	}

	/**
	 * Loads a module class by name and builds it through its no-argument constructor. A missing
	 * class becomes IllegalArgumentException, and each reflective failure goes to
	 * throwModuleInstantiationError.
	 */
	public static void loadGlideModule(String className) {
		Class<?> clazz;
		try {
			clazz = Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
		}

		Object module;
		try {
			Constructor constructor = clazz.getDeclaredConstructor(new Class[0]);
			module = constructor.newInstance(new Object[0]);
		} catch (InstantiationException e) {
			throwModuleInstantiationError(clazz, e);
			module = null;
		} catch (IllegalAccessException e) {
			throwModuleInstantiationError(clazz, e);
			module = null;
		} catch (NoSuchMethodException e) {
			throwModuleInstantiationError(clazz, e);
			module = null;
		} catch (InvocationTargetException e) {
			throwModuleInstantiationError(clazz, e);
			module = null;
		}

		throw new RuntimeException("Expected instanceof GlideModule, but found: " + module);
	}

	/**
	 * Never returns: it always throws a RuntimeException that names the class and keeps the cause.
	 */
	public static void throwModuleInstantiationError(Class<?> moduleClass, ReflectiveOperationException e) {
		throw new RuntimeException("Unable to instantiate GlideModule implementation for " + moduleClass, e);
	}

	/**
	 * Checks if the device is missing one of the cameras, if so throws an exception.
	 */
	public static void verifyCameraLensFacing(Context context,
	                                          J1_2 cameraRepository,
	                                          LensSelector cameraSelector)
			throws CameraMissingException {
		Integer cameraLensFacing = null;
		// With a selector, only its lens facing is checked, and if that cannot be read or is null
		// the check is skipped with a log line; without a selector both lenses are checked.
		if (cameraSelector != null) {
			try {
				cameraLensFacing = cameraSelector.getLensFacing();
			} catch (IllegalStateException e) {
				CameraLog.warn("CameraValidator", "Cannot get lens facing from the availableCamerasSelector don't "
						+ "verify the camera lens facing.", e);
				return;
			}
			if (cameraLensFacing == null) {
				CameraLog.info("CameraValidator", "No lens facing info in the availableCamerasSelector, don't verify the "
						+ "camera lens facing.");
				return;
			}
		}

		CameraLog.debug("CameraValidator", "Verifying camera lens facing on " + Build.DEVICE
				+ ", lensFacingInteger: " + cameraLensFacing);

		PackageManager packageManager = context.getPackageManager();
		try {
			// The back default selector is tried when the device reports a camera and the facing
			// is 1 (or there is no selector); the front one when it reports a front camera and the
			// facing is 0. For example, facing 0 on a device with both features checks only the
			// front.
			if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)
					&& (cameraSelector == null || cameraLensFacing.intValue() == 1)) {
				LensSelector.DEFAULT_BACK.select(cameraRepository.o());
			}

			if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)
					&& (cameraSelector == null
					|| cameraLensFacing.intValue() == 0)) {
				LensSelector.DEFAULT_FRONT.select(cameraRepository.o());
			}
		} catch (IllegalArgumentException e) {
			CameraLog.error("CameraValidator",
					"Camera LensFacing verification failed, existing cameras: "
							+ cameraRepository.o());
			throw new CameraMissingException("Expected camera missing from device.", e);
		}
	}

	/**
	 * Copies each option of the config onto the builder, using its token as the
	 * CaptureRequest.Key; a key the builder rejects is logged and skipped, so the rest still
	 * apply.
	 */
	public static void applyConfigToBuilder(CaptureRequest.Builder builder, Config config) {

		Config config2 = ConfigSnapshot.from(CardCallback.from(config).mutableConfig);
		Set<ConfigOption> it = config2.listOptions();
		for (ConfigOption opt : it) {
			CaptureRequest.Key<Object> key = (CaptureRequest.Key<Object>) opt.token;
			try {
				builder.set(key, config2.retrieveOption(opt));
			} catch (IllegalArgumentException e) {
				CameraLog.error("Camera2CaptureRequestBuilder", "CaptureRequest.Key is not supported: " + key);
			}
		}
	}

	public static CaptureRequest createCaptureRequest(CaptureConfig config,
	                                                  CameraDevice cameraDevice,
	                                                  HashMap configuredSurfaceMap) {
		try {
			// No device gives null rather than an exception.
			if (cameraDevice == null) {
				return null;
			}
			List list = Collections.unmodifiableList(config.surfaces);
			ArrayList surfaces = new ArrayList<>();


			// Every config surface must already be configured; one missing from the map aborts the
			// request with IllegalArgumentException.
			for (DeferrableSurface surface : (List<DeferrableSurface>) list) {

				Surface surface1 = (Surface) configuredSurfaceMap.get(surface);
				if (surface1 == null) {
					throw new IllegalArgumentException(
							"DeferrableSurface not in configuredSurfaceMap");
				}
				surfaces.add(surface1);
			}
			// A config with no surfaces gives no request.
			if (surfaces.isEmpty()) {
				return null;
			}

			CaptureRequest.Builder builder;
			// On API 23 and up, a zero-shutter-lag template reprocesses the earlier result when
			// that result is a TotalCaptureResult. Otherwise, and on older APIs, a plain request
			// of the template type is made.
			if (Build.VERSION.SDK_INT >= 23 && config.templateType == CameraDevice.TEMPLATE_ZERO_SHUTTER_LAG) {
				DataSource resultHolder = config.captureResult;
				if (resultHolder != null && resultHolder.getCaptureResult() instanceof TotalCaptureResult) {
					CameraLog.debug("Camera2CaptureRequestBuilder", "createReprocessCaptureRequest");
					builder = ReprocessRequests.create(cameraDevice,
							(TotalCaptureResult) config.captureResult.getCaptureResult());
				} else {
					CameraLog.debug("Camera2CaptureRequestBuilder", "createCaptureRequest");
					builder = cameraDevice.createCaptureRequest(config.templateType);
				}
			} else {
				CameraLog.debug("Camera2CaptureRequestBuilder", "createCaptureRequest");
				builder = cameraDevice.createCaptureRequest(config.templateType);
			}


			Config asd5 = config.implementationOptions;
			// Implementation options go on first, so the explicit settings below override them for
			// the same keys.
			applyConfigToBuilder(builder, asd5);

			Config asd6 = ConfigSnapshot.from(CardCallback.from(asd5).mutableConfig);
			ConfigOption key = CaptureRequestOptions.optionFor(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE);
			// The generic FPS range is applied only when the options do not set the AE target
			// range directly and the range is not the unspecified value, so a direct setting wins.
			if (!asd6.containsOption(key)) {

				key = CaptureConfig.FPS_RANGE_OPTION;
				Range def = FrameRates.UNSPECIFIED;
				Range val = (Range) asd5.retrieveOrDefault(key, def);
				if (val.equals(def)) {
					// Do nothing.
				} else {
					Range range = (Range) asd5.retrieveOrDefault(key, def);
					builder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, range);
				}

			}
			ConfigOption orientation = CaptureConfig.ROTATION_OPTION;
			// Rotation and JPEG quality are copied only when present; when absent, the template's
			// values stay.
			if (asd5.containsOption(orientation)) {
				Integer rotation = (Integer) asd5.retrieveOption(orientation);
				builder.set(CaptureRequest.JPEG_ORIENTATION, rotation);
			}
			ConfigOption jpegQuality = CaptureConfig.JPEG_QUALITY_OPTION;
			if (asd5.containsOption(jpegQuality)) {

				// Quality is narrowed to a byte for the key; a value such as 95 passes through
				// unchanged.
				int jpegQualityValue = (int) asd5.retrieveOption(jpegQuality);
				builder.set(CaptureRequest.JPEG_QUALITY, (byte) jpegQualityValue);
			}

			// Targets are added in the config's surface order, then the tag bundle is attached,
			// where the built request's getTag can read it.
			for (Surface surface2 : (ArrayList<Surface>) surfaces) {
				builder.addTarget(surface2);
			}

			builder.setTag(config.tagBundle);
			return builder.build();
		} catch (Throwable thrown) {
			// Anything thrown, checked or not, leaves the method unchanged and unwrapped.
			throw sneakyThrow(thrown);
		}
	}

	public static CameraUtils createInterpolator(int interpol, double[] t, double[][] y) {
		// A single time point can only be held as a constant.
		if (t.length == 1) {
			interpol = 2;
		}
		// Kind 0 is linear and kind 2 is constant; any other kind gives a spline.
		if (interpol == 0) {
			return new LinearCurve(t, y);
		}
		if (interpol == 2) {
			ConstantCurve constant = new ConstantCurve();
			constant.time = t[0];
			constant.value = y[0];
			return constant;
		}
		SplineCurve spline = new SplineCurve();
		// The spline's buffer is sized to the width of the first value row, for example 3 for rows
		// of three values.
		int length = y[0].length;
		spline.buffer = new double[length];
		spline.times = t;
		spline.values = y;
		if (length > 2) {
			double previous = 0.0;
			double previous1 = 0.0;
			int i = 0;
			while (i < t.length) {
				double current = y[i][0];
				if (i > 0) {
					Math.hypot(current - previous, current - previous1);
				}
				i++;
				previous = current;
				previous1 = previous;
			}
		}
		return spline;
	}

	/**
	 * On API 30 and up, the application context is re-wrapped with the given context's attribution
	 * tag. With no tag, or on earlier APIs, the plain application context is returned.
	 */
	public static Context getSafeApplicationContext(Context context) {
		Context appContext = context.getApplicationContext();
		if (Build.VERSION.SDK_INT >= 30) {
			String processName = AttributionContexts.getTag(context);
			if (processName != null) {
				return AttributionContexts.create(appContext, processName);
			}
		}
		return appContext;
	}

	/**
	 * Unwraps the given context until an {@link Application} is found.
	 *
	 * @param context any context in the application.
	 * @return the {@link Application}, or {@code null} if none is reached.
	 */
	public static Application findApplication(Context context) {
		Context appContext = getSafeApplicationContext(context);
		// Walks down base contexts until an Application is met, carrying any attribution tag from
		// each wrapper on API 30 and up. A context that is not a wrapper ends the walk with null.
		while (appContext instanceof ContextWrapper) {
			if (appContext instanceof Application) {
				return (Application) appContext;
			}
			ContextWrapper cw = (ContextWrapper) appContext;
			appContext = cw.getBaseContext();
			if (Build.VERSION.SDK_INT >= 30) {
				String processName = AttributionContexts.getTag(cw);
				if (processName != null) {
					appContext = AttributionContexts.create(appContext, processName);
				}
			}
		}
		return null;
	}

	public static float getPullDistance(EdgeEffect edgeEffect) {
		// Below API 31 no pull distance is tracked, so 0 is reported.
		if (Build.VERSION.SDK_INT >= 31) {
			return EdgeEffectApi31.getDistance(edgeEffect);
		}
		return 0;
	}

	public static float onPullDistance(EdgeEffect edgeEffect, float deltaPixels, float x) {
		if (Build.VERSION.SDK_INT >= 31) {
			return EdgeEffectApi31.onPullDistance(edgeEffect, deltaPixels, x);
		}
		// Older platforms only register the pull and report the whole delta as consumed: 12.5
		// pixels in gives 12.5 back.
		EdgeEffectLegacy.onPull(edgeEffect, deltaPixels, x);
		return deltaPixels;
	}

	public static boolean copyRawResourceToFile(File outFile,
	                                            Resources resources,
	                                            int resourceId) {
		// The raw stream is closed in finally, whether the copy succeeds, fails or throws.
		InputStream is = null;
		try {
			is = resources.openRawResource(resourceId);
			return copyStreamToFile(outFile, is);
		} finally {
			closeQuietly(is);
		}
	}

	/**
	 * Each byte becomes two lowercase hex digits, negative bytes as their unsigned value: {10, -1}
	 * gives "0aff", and an empty array gives an empty string.
	 */
	public static String bytesToHex(byte[] bytes) {
		StringBuilder builder = new StringBuilder(2 * bytes.length);
		for (int i = 0; i < bytes.length; i++) {
			String hexString = String.format("%02x", bytes[i]);
			builder.append(hexString);
		}

		return builder.toString();
	}

	/**
	 * Null is accepted and an IOException on close is swallowed, so cleanup in finally blocks does
	 * not throw it.
	 */
	public static void closeQuietly(Closeable closeable) {
		try {
			if (closeable != null) {
				closeable.close();
			}
		} catch (IOException e) {
			// ignore.
		}
	}

	public static boolean copyStreamToFile(File outFile,
	                                       InputStream inputStream) {
		// Disk writes are allowed under StrictMode for this thread only during the copy, and the
		// earlier policy is put back in finally.
		StrictMode.ThreadPolicy prevPolicy = StrictMode.allowThreadDiskWrites();
		FileOutputStream is = null;
		try {
			is = new FileOutputStream(outFile, false);
			// The file is truncated first, then filled in 1024-byte chunks until read returns -1;
			// the input stream stays open for the caller to close.
			byte[] buffer = new byte[1024];
			int len;
			while ((len = inputStream.read(buffer)) != -1) {
				is.write(buffer, 0, len);
			}
			return true;
		} catch (IOException e) {
			// On IOException the error is logged and false is returned; the file may then hold a
			// partial copy.
			Log.e(TTF, "Error copying resource contents to temp file: " + e.getMessage());
			return false;
		} finally {
			closeQuietly(is);
			StrictMode.setThreadPolicy(prevPolicy);
		}
	}

	private static final String TTF = "TypefaceCompatUtil";

	public static ImageReaderProxy createImageReader(int width, int height, int format, int maxImages) {
		ImageReader reader = ImageReader.newInstance(width, height, format, maxImages);
		return new ImageReaderProxy(reader);
	}

	public static File createTempFontFile(Context context) {
		File cacheDir = context.getCacheDir();
		// No cache directory means no file.
		if (cacheDir == null) {
			return null;
		}
		// Names join the process id, thread id and a counter, e.g. ".font1234-5678-0" for pid 1234
		// and tid 5678. createNewFile succeeds only for a name not yet taken, so up to 100 names
		// are tried before null is returned.
		String prefix = ".font" + Process.myPid() + "-" + Process.myTid() + "-";
		for (int i = 0; i < 100; ++i) {
			File file = new File(cacheDir, prefix + i);
			try {
				if (file.createNewFile()) {
					return file;
				}
			} catch (IOException ignored) {
			}
		}
		return null;
	}

	public static long[] toLongArray(Serializable serializable) {
		// An int[] is widened into a new long[] of the same length; a long[] comes back as the
		// same array; anything else, null included, gives null.
		if (serializable instanceof int[]) {
			int[] ints = (int[]) serializable;
			long[] longs = new long[ints.length];
			for (int i = 0; i < ints.length; i++) {
				longs[i] = ints[i];
			}
			return longs;
		}
		if (serializable instanceof long[]) {
			return (long[]) serializable;
		}
		return null;
	}

	/**
	 * Returns a lazy value holding the initializer, with the Uninitialized sentinel marking that
	 * no value has been computed yet.
	 */
	public static LazyValue createAdapter(Thunk initializer) {
		Uninitialized uninitialized = Uninitialized.INSTANCE;
		UnsafeLazy lazy = new UnsafeLazy();
		lazy.initializer = initializer;
		lazy.value = uninitialized;
		return lazy;
	}

	public static ValueSupplier wrapSerializable(ValueSupplier summator) {
		// A supplier that already memoizes is returned as is, so wrapping twice adds no layer. A
		// Serializable supplier gets the serializable memoizer, and any other gets the plain one.
		if (!(summator instanceof MemoizingSupplier) && !(summator instanceof SerializableMemoizingSupplier)) {
			if (summator instanceof Serializable) {
				return new SerializableMemoizingSupplier(summator);
			}
			MemoizingSupplier memoizing = new MemoizingSupplier();
			memoizing.delegate = summator;
			return memoizing;
		}
		return summator;
	}

	/**
	 * Keeps keys whose state is present and neither disabled nor removed, then only those the
	 * filter accepts, in the map's insertion order. Keys must be Strings, and the filter must
	 * return a non-null Boolean.
	 */
	public static final ArrayList filterEnabledKeys(LinkedHashMap linkedHashMap,
	                                               UnaryFunction filter) {
		Intrinsics.checkNotNull("<this>", linkedHashMap);
		LinkedHashMap filterTo = new LinkedHashMap();
		for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
			FeatureState disableState = (FeatureState) entry.getValue();
			if (disableState != null && !disableState.disabled && !disableState.removed) {
				filterTo.put(entry.getKey(), entry.getValue());
			}
		}
		ArrayList list = new ArrayList<>();
		for (Object key : filterTo.keySet()) {
			if ((Boolean) filter.invoke((String) key)) {
				list.add(key);
			}
		}
		return list;
	}

	public static MappedByteBuffer mapFileUri(Context context, Uri uri) {
		// Both the descriptor and the stream are closed on exit, while the read-only mapping of
		// the whole file stays usable afterwards; a null descriptor or any IOException gives null.
		try (ParcelFileDescriptor descriptor = context.getContentResolver().openFileDescriptor(uri, "r", null)) {
			if (descriptor == null) {
				return null;
			}
			try (FileInputStream stream = new FileInputStream(descriptor.getFileDescriptor())) {
				FileChannel channel = stream.getChannel();
				long length = channel.size();
				return channel.map(FileChannel.MapMode.READ_ONLY, 0, length);
			}
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Subclasses answer per-time queries; the void forms write into the caller's out array.
	 */
	public abstract CameraUtils map(Mapping mapping);

	public abstract double valueAt(double t);

	public abstract void valuesAt(double t, double[] out);

	public abstract void floatValuesAt(double t, float[] out);

	public abstract void slopesAt(double t, double[] out);

	public abstract double[] getTimePoints();

	public abstract Shape toShape();

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at run time, so the throwable is rethrown as it is; the
		// RuntimeException return type only lets callers write throw sneakyThrow(...).
		throw (T) thrown;
	}
}
