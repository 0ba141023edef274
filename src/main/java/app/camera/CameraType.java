package app.camera;

/** Which camera a preview uses, by its index in the stored choice: the first or the second. */
public enum CameraType {
    PRIMARY,
    SECONDARY
}
