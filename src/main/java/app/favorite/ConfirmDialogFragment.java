/*
 * Builds a two-button confirmation alert whose buttons both report through DialogButtonListener.
 * The positive button stores a result with an "isPositive" entry under requestKey, and the
 * negative button stores an empty result under the same key.
 */
package app.favorite;

import eu.dalvifen.floorball.R;

import android.app.Dialog;
import android.os.Bundle;
import app.menu.BaseDialogFragment;
import appcompat.AlertDialogBuilder;
import appcompat.AlertParams;

public class ConfirmDialogFragment extends BaseDialogFragment {

    /**
     * Must be set before the dialog is shown, because both buttons publish their Bundle under
     * whatever this holds.
     */
    public String requestKey; // key for the result

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without a context the title and message strings cannot be loaded, so the base class
        // builds the dialog instead.
        if (getContext() == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        var builder = new AlertDialogBuilder(getContext());
        AlertParams params = builder.params;
        params.title = params.context.getText(R.string.dialog_google_title);
        params.message = params.context.getText(R.string.dialog_google_message);
        return builder.setPositiveButton(R.string.dialog_google_yes, new DialogButtonListener(this, 0))
                .setNegativeButton(R.string.dialog_google_no, new DialogButtonListener(this, 1))
                .create();
    }

}
