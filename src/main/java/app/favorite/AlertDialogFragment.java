/*
 * Builds a yes/no alert dialog. Its title comes from the "keyTitle" argument, or a default title
 * when there are no arguments. Yes goes to a DialogButtonListener tagged 2 and no goes to a
 * DismissClickListener.
 */
package app.favorite;

import eu.dalvifen.floorball.R;

import android.app.Dialog;
import android.os.Bundle;

import app.menu.BaseDialogFragment;
import app.ui.AlertBuilder;

public class AlertDialogFragment extends BaseDialogFragment {

    public String text;

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {

        // With no context the builder cannot be made, so the base class's dialog is returned.
        if (this.getContext() == null) {
            return super.onCreateDialog(bundle);
        } else {
            int title = this.arguments == null ? R.string.alert_title : this.arguments.getInt("keyTitle");
            AlertBuilder builder = new AlertBuilder(this.getContext());
            builder.setTitle(title);
            return builder
                    .setPositiveButton(R.string.alert_yes, new DialogButtonListener(this, 2))
                    .setNegativeButton(R.string.alert_no, new DismissClickListener())
                    .create();
        }
    }
}
