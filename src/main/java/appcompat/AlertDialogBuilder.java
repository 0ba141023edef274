/*
 * Builds an AlertDialog whose title and message are kept in a separate AlertParams object.
 */
package appcompat;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/** AlertDialog.Builder whose title and message are set through params. */
public final class AlertDialogBuilder extends AlertDialog.Builder {
    public final AlertParams params;

    public AlertDialogBuilder(Context context) {
        super(context);
        this.params = new AlertParams(getContext());
    }

    @Override
    public AlertDialog create() {
        // The params are copied here, when create runs, so anything set on params after
        // construction still reaches the dialog, and any earlier setTitle or setMessage is
        // replaced.
        setTitle(params.title);
        setMessage(params.message);
        return super.create();
    }
}
