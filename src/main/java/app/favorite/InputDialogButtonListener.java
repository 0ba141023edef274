/*
 * When the positive button is pressed, reads the edit text and publishes it as a String under
 * "key1" through the dialog's result manager, using the dialog's requestKey.
 */
package app.favorite;

import android.os.Bundle;
import android.widget.EditText;

public final class InputDialogButtonListener implements android.content.DialogInterface.OnClickListener {
    public final InputDialogFragment dialog;
    public final EditText input;

    public InputDialogButtonListener(InputDialogFragment dialog, EditText input) {
        this.dialog = dialog;
        this.input = input;
    }

    @Override
    public void onClick(android.content.DialogInterface dialogInterface, int i) {
        InputDialogFragment f = this.dialog;
        android.text.Editable inputText = input.getText();
        String text = inputText.toString();
        Bundle result = new Bundle();
        // VCBeginListener.onResult reads this same key, so the two must change together.
        result.putString("key1", text);
        f.getResultManager().setResult(f.requestKey, result);
    }
}
