package util;

/** A recording-event listener: androidx's Consumer, as the (stand-in) CameraX recorder takes it. */
public interface Sink extends androidx.core.util.Consumer<Object> {
}
