/*
 * Holds two files for one path, stored in fileInfos by DownloadCallback once both exist.
 */
package app.favorite;

import java.io.File;

public final class FilePair
{
    public final File primaryFile;
    public final File secondaryFile;

    public FilePair(File file1, File file2)
    {
        primaryFile = file1;
        secondaryFile = file2;
    }
}
