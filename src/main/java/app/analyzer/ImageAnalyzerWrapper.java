package app.analyzer;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import kotlin.jvm.functions.Function1;

/** Hands each analysed camera frame to a listener, then closes the frame so the next one can come. */
public final class ImageAnalyzerWrapper implements ImageAnalysis.Analyzer {
    public final Function1 listener;

    public ImageAnalyzerWrapper(Function1 listener) {
        this.listener = listener;
    }

    @Override
    public final void analyze(ImageProxy image) {
        try {
            this.listener.invoke(image);
        } finally {
            image.close();
        }
    }
}
