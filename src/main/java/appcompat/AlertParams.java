package appcompat;

import android.content.Context;

/** The title and message an AlertDialogBuilder puts on its dialog. */
public final class AlertParams {
    public final Context context;
    public CharSequence title;
    public CharSequence message;

    public AlertParams(Context context) {
        this.context = context;
    }
}
