package t;

/** The resource types of an own symbol under their shrunk name: 1 = its sound, 2 = its picture. */
public final class t_2 {
    private t_2() {
    }

    /** The first count types: 1, 2, ... */
    public static int[] m(int count) {
        int[] types = new int[count];
        for (int index = 0; index < count; index++) {
            types[index] = index + 1;
        }
        return types;
    }
}
