/*
 * Builds one shared default preview configuration when the class loads. A default size selector, a
 * capture priority, zero rotation and the preview capture type are written into the mutable config
 * held by a callback object, and that config is then turned into a snapshot that the preview
 * settings wrap.
 */
package app.camera;

import cameracore.CaptureType;
import cameracore.ConfigOption;
import cameracore.ConfigSnapshot;
import cameracore.Connection;
import cameracore.ImageOutputOptions;
import cameracore.MutableConfig;
import cameracore.PreviewSettings;
import resolution.AspectStrategy;
import resolution.SizeSelector;
import resolution.SizeStrategy;

public final class CameraConfigs {

	/**
	 * Assigned once in the static block below, so every caller shares this single instance.
	 */
	public static final PreviewSettings defaultConfig;


	static {
		SizeSelector sizeSelector = new SizeSelector(AspectStrategy.DEFAULT, SizeStrategy.DEFAULT, null, 0);
		CardCallback callback = new CardCallback(3);
		ConfigOption priorityOption = Connection.PRIORITY_OPTION;
		Integer priority = 2;
		MutableConfig options = callback.mutableConfig;
		options.insertOption(priorityOption, priority);
		options.insertOption(ImageOutputOptions.ROTATION_OPTION, 0);
		options.insertOption(ImageOutputOptions.RESOLUTION_SELECTOR_OPTION, sizeSelector);
		CaptureType captureType = CaptureType.PREVIEW;
		options.insertOption(Connection.CAPTURE_TYPE_OPTION, captureType);
		defaultConfig = new PreviewSettings(ConfigSnapshot.from(options));
	}
}
