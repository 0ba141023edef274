package app.model;

/**
 * One own symbol of a shared favourite: its id and two values for its sound and picture, which are
 * their file names or their MD5 hashes (the file names are also read as a FileEntry).
 */
public final class DownloadInfo extends app.favorite.FileEntry {
    public final String id;
    public final String audioMd5;
    public final String imageMd5;

    public DownloadInfo(String id, String audioMd5, String imageMd5) {
        super(audioMd5, imageMd5);
        this.id = id;
        this.audioMd5 = audioMd5;
        this.imageMd5 = imageMd5;
    }
}
