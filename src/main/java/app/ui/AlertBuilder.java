/*
 * Adds nothing to AlertDialog.Builder; dialogs built from it use the context's default alert
 * theme.
 */
package app.ui;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/** AlertDialog.Builder of the yes/no questions. */
public final class AlertBuilder extends AlertDialog.Builder {
    public AlertBuilder(Context context) {
        super(context);
    }
}
