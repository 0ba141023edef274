package app.favorite;

import app.camera.CameraConfigBuilder;
import app.camera.PreviewBuilder;
import app.camera.config.CameraConfigHolder;
import app.camera.config.ConfigFactory;
import app.camera.config.ConfigRegistry;
import app.camera.future.CameraTaskBuilder;

/* CameraX internals once written out in PreviewLoadTask (Preview.Builder's config), replaced by the public Preview.Builder; kept unchanged out of the build. */
final class PreviewLoadTaskLibrary {
        final CameraConfigBuilder configBuilder = new CameraConfigBuilder(3);
        final CameraConfigHolder configHolder = new CameraConfigHolder(ConfigFactory.from(configBuilder.config));
        // The config is registered before the preview builder is created from it.
        ConfigRegistry.register(configHolder);
        previewBuilder.targetRotation = PreviewBuilder.DEFAULT_ROTATION;
}

