/*
 * Builds material alert dialogs with with* setters that return this builder, so calls chain. The
 * message waits in params until create applies it.
 */
package material;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import appcompat.AlertParams;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/** MaterialAlertDialogBuilder with chained with* setters; the message is set through params. */
public final class MaterialDialogBuilder extends MaterialAlertDialogBuilder {
    public final AlertParams params;

    public MaterialDialogBuilder(Context context) {
        super(context);
        // params is built from the builder's own context.
        this.params = new AlertParams(getContext());
    }

    public MaterialDialogBuilder withView(View view) {
        setView(view);
        return this;
    }

    public MaterialDialogBuilder withTitle(int title) {
        setTitle(title);
        return this;
    }

    public MaterialDialogBuilder withPositiveButton(int text, DialogInterface.OnClickListener listener) {
        setPositiveButton(text, listener);
        return this;
    }

    public MaterialDialogBuilder withNegativeButton(int text, DialogInterface.OnClickListener listener) {
        setNegativeButton(text, listener);
        return this;
    }

    @Override
    public AlertDialog create() {
        // The message is applied only here, so whatever params.message holds at create time wins.
        // It replaces any message set earlier through setMessage.
        setMessage(params.message);
        return super.create();
    }
}
