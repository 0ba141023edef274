/*
 * Maps the stored integer language setting to a language constant, each constant carrying its own
 * code.
 */
package app.favorite;

import android.content.Context;

public enum Language {
    CS(0), DE(1), EN(2), FI(3), FR(4),
    LV(5), NO(6), RU(7), SV(8), UK(9);

    public final int code;

    Language(int code) {
        this.code = code;
    }

    public static Language fromSettings(Context context) {
        // A missing preference reads as 2, which is EN's code. A stored code that matches no
        // constant also ends as EN through the initial value of result.
        int code = context.getSharedPreferences("shared_prefs", 0).getInt("LANGUAGE", 2);
        Language result = EN;

        for (Language candidate : values()) {
            if (candidate.code == code) {
                result = candidate;
                break;
            }
        }

        return result;
    }
}
