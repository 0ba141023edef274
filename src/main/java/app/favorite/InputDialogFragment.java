/*
 * Shows a text-input dialog whose title and optional preset message travel in the arguments
 * Bundle, while requestKey is a plain field set by newInstance. The positive button hands the
 * typed text to InputDialogButtonListener, and the negative button uses DismissClickListener.
 */
package app.favorite;

import eu.dalvifen.floorball.R;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import app.menu.BaseDialogFragment;
import material.MaterialDialogBuilder;

public class InputDialogFragment extends BaseDialogFragment {

    public String requestKey; // key for the result

    public static InputDialogFragment newInstance(int title, String requestKey, String defValue) {
        InputDialogFragment frag = new InputDialogFragment();
        frag.requestKey = requestKey;

        Bundle args = new Bundle();
        // A null default is left out of the Bundle, so getString later returns null and the dialog
        // shows no message.
        if (defValue != null)
            args.putString("keyMessage", defValue);
        args.putInt("keyTitle", title);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Context activity = getContext();
        if (activity == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        // With no arguments the dialog has no message and falls back to the favorite-name title.
        String defaultValue = arguments == null ? null : arguments.getString("keyMessage");
        int title = arguments == null ? R.string.dialog_fav_name_title : arguments.getInt("keyTitle");

        // The same edit text is handed to the button listener, which reads its text when the
        // button is clicked.
        EditText editText = new EditText(getHostActivity());
        editText.setInputType(InputType.TYPE_CLASS_TEXT);

        var builder = new MaterialDialogBuilder(activity).withView(editText);

        builder.withTitle(title);
        // The default value is shown as the dialog message; it is not filled into the edit text.
        builder.params.message = defaultValue;
        return builder.withPositiveButton(R.string.input_ok, new InputDialogButtonListener(this, editText))
                .withNegativeButton(R.string.input_cancel, new DismissClickListener()).create();
    }
}
