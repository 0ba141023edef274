package app.favorite;

/** The two file names of one own symbol in add_symbol: its sound and its picture. */
public class FileEntry {
    public final String primaryName;
    public final String secondaryName;

    public FileEntry(String primaryName, String secondaryName) {
        this.primaryName = primaryName;
        this.secondaryName = secondaryName;
    }
}
