package app.favorite;

import android.app.Dialog;
import android.os.Bundle;

import app.menu.BaseDialogFragment;
import app.ui.AlertBuilder;

public class AlertDialogFragment extends BaseDialogFragment {

    public String text;

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {

        // Without a context the base dialog is returned and no buttons are set.
        if (this.getContext() == null) {
            return super.onCreateDialog(bundle);
        } else {
            // Bundle.getInt gives 0 when arguments exist but lack "keyTitle".
            int title = this.arguments == null ? 2132017191 : this.arguments.getInt("keyTitle");
            AlertBuilder builder = new AlertBuilder(this.getContext());
            builder.setTitle(title);
            return builder
                    .setPositiveButton(2132017190, new DialogButtonListener(this, 2))
                    .setNegativeButton(2132017189, new DismissClickListener())
                    .create();
        }
    }
}
