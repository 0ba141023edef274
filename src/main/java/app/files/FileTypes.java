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

    /** The first count types: 1, 2, ... */
    public static int[] firstTypes(int count) {
        int[] types = new int[count];
        for (int index = 0; index < count; index++) {
            types[index] = index + 1;
        }
        return types;
    }
}
