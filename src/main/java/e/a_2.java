package e;

import android.content.Intent;

/** ActivityResult under its short name: X is the result code, Y the returned intent. */
public final class a_2 {
    public final int X;
    public final Intent Y;

    public a_2(int resultCode, Intent data) {
        this.X = resultCode;
        this.Y = data;
    }
}
