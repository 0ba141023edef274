/*
 * Dialog click listener whose onClick does nothing, for buttons needing no action.
 */
package app.favorite;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
    }
}
