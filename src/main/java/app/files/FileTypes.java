package app.files;

/** The file kinds of an own symbol: type 1 is its sound (m4a), type 2 its picture (jpg). */
public final class FileTypes {
    private FileTypes() {
    }

    public static String extensionFor(int type) {
        switch (type) {
            case 1:
                return "m4a";
            case 2:
                return "jpg";
            default:
                throw new IllegalArgumentException("No file type " + type);
        }
    }
}
