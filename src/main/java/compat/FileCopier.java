/*
 * Copies a file's whole contents to an output stream through java.nio and returns the number of
 * bytes written. The stream is left open for the caller to close.
 */
package compat;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

/** java.nio's Files.copy(Path, OutputStream) (API 26+). */
public final class FileCopier {
    private FileCopier() {
    }

    public static long copy(Path source, OutputStream out) throws IOException {
        return Files.copy(source, out);
    }
}
