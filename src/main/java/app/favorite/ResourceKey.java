/*
 * Identifies one favourite resource by type, title and path. displayName is computed once in the
 * constructor by KeyNaming from type and path, and it also serves as toString and the progress-map
 * key. Only downloadUrl is mutable: it stays null until DownloadCallback sets it.
 */
package app.favorite;

public final class ResourceKey
{
    public final String title;
    public final String path;
    public final int    type;
    public       String downloadUrl;
    public final String displayName;

    public ResourceKey(int type, String title, String path)
    {
        this.title = title;
        this.path  = path;
        this.type  = type;
        this.downloadUrl = null;
        this.displayName = naming.KeyNaming.displayName(type, path);
    }

    @Override
    public String toString() { return displayName; }
}
