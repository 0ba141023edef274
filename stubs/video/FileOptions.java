package video;

import java.io.File;

/** Stand-in for CameraX's FileOutputOptions (see RecordResult): a file, with size and duration limits (0 = none). */
public final class FileOptions {
    public final long fileSizeLimit;
    public final long durationLimit;
    public final File file;

    public FileOptions(long fileSizeLimit, long durationLimit, File file) {
        this.fileSizeLimit = fileSizeLimit;
        this.durationLimit = durationLimit;
        this.file = file;
    }
}
