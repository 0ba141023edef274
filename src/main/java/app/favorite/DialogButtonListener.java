/*
 * Turns a dialog button press into a result Bundle published through the target fragment's result
 * manager. The kind field picks the path, so one class serves both buttons of the confirm dialog
 * and the dismissal of the alert dialog.
 */
package app.favorite;

import android.os.Bundle;
import app.menu.BaseDialogFragment;

public final class DialogButtonListener implements android.content.DialogInterface.OnClickListener {
    /**
     * 0 is the confirm button, 1 the cancel button and any other value the alert dismissal; the
     * cast in onClick needs a target of the matching type.
     */
    public final int kind;
    public final BaseDialogFragment target;

    public DialogButtonListener(BaseDialogFragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        switch (kind) {
            case 0 -> confirm((ConfirmDialogFragment) target);
            case 1 -> cancel((ConfirmDialogFragment) target);
            default -> dismiss((AlertDialogFragment) target);
        }
    }

    private void confirm(ConfirmDialogFragment target) {
        Bundle result = new Bundle();
        // Only the positive path adds this entry, so a receiver can tell confirm from cancel by
        // whether it is present.
        result.putInt("isPositive", 12);
        target.getResultManager().setResult(target.requestKey, result);
    }

    private void cancel(ConfirmDialogFragment target) {
        Bundle result = new Bundle();
        target.getResultManager().setResult(target.requestKey, result);
    }

    private void dismiss(AlertDialogFragment target) {
        Bundle result = new Bundle();
        // The alert dialog's text field is used as the result key here, not a requestKey.
        target.getResultManager().setResult(target.text, result);
    }
}
