package codec;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** The "shift" form of a shared favourite keeps its shifts' JSON as Base64 text; this reads it back. */
public final class ShiftCodec {
    private ShiftCodec() {
    }

    public static String decode(String text) {
        return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
