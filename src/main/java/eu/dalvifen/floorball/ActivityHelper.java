/*
 * Shared helpers for the older screens. They set up the volume stream, start other activities,
 * show toasts, snackbars and an alert, and read one stored preference. It also holds a text-input
 * DialogFragment whose two subclasses pass the entered text to VCFavorite or VCPlayEndExo instead
 * of VCPlayBegin. Many public methods are aliases that forward to a single implementation.
 */
package eu.dalvifen.floorball;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.snackbar.Snackbar;

/** What the older screens share: their set-up, opening other screens, messages and the input dialogs. */
public final class ActivityHelper {
    private ActivityHelper() {
    }

    /** A screen's set-up: the volume keys set the loudness of the app's sounds (the media stream). */
    public static void setup(Activity activity) {
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    /**
     * initActivity, setupActivity and prepare all do only what setup does.
     */
    public static void initActivity(Activity activity) {
        setup(activity);
    }

    public static void setupActivity(Activity activity) {
        setup(activity);
    }

    public static void prepare(Activity activity) {
        setup(activity);
    }

    /**
     * launch and openActivity forward here; none of them adds flags or checks that an activity can
     * handle the intent.
     */
    public static void start(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

    public static void launch(Activity activity, Intent intent) {
        start(activity, intent);
    }

    public static void openActivity(Activity activity, Intent intent) {
        start(activity, intent);
    }

    /**
     * The result comes back through the activity's onActivityResult with this requestCode.
     */
    public static void launchForResult(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    /** Whether the user allowed the usage statistics (the main screen's one-time question). */
    public static boolean check(Context context) {
        // Reads the key "GOOGLE" from the private "shared_prefs" file and gives false when the key
        // was never stored.
        return context.getSharedPreferences("shared_prefs", Context.MODE_PRIVATE).getBoolean("GOOGLE", false);
    }

    /**
     * showMessage forwards here with a short toast, while the error helpers below use LENGTH_LONG.
     */
    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, String text) {
        showToast(context, text);
    }

    public static void showError(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    public static void showFailure(Context context, String text) {
        showError(context, text);
    }

    public static void showUploadError(Context context, String text) {
        showError(context, text);
    }

    /**
     * Both helpers fill in the text from a string resource in the given context.
     */
    public static void showSaveError(Context context) {
        showError(context, context.getString(R.string.error_save));
    }

    public static void showInfinityError(Context context) {
        showError(context, context.getString(R.string.error_infinity));
    }

    /**
     * Only an OK button, with no listener, so pressing it just dismisses the alert.
     */
    public static void showEmptySelectionAlert(Context context) {
        new AlertDialog.Builder(context).setMessage(R.string.alert_empty_selection)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    /**
     * The view is used to find a parent that can host the snackbar.
     */
    public static void showSnackbar(View view, String text) {
        Snackbar.make(view, text, Snackbar.LENGTH_LONG).show();
    }

    /**
     * A dialog with a title, an optional message and a text field. OK hands the text to the screen
     * that shows it: the upload id to VCPlayBegin.checkUploadId, a video link to VCFavorite.clickPositive
     * (MessageDialog), an upload id to VCPlayEndExo.startDownload (AlertDialogFragment).
     */
    public static class AlertFragment extends DialogFragment {
        /**
         * title is a string resource id, while message is plain text and may be null.
         */
        public static AlertFragment newInstance(int title, String message) {
            return withArguments(new AlertFragment(), title, message);
        }

        /**
         * Putting the values in the fragment's arguments lets them survive the fragment being
         * re-created, for example on rotation. onCreateDialog reads them back by the same keys.
         */
        static <T extends AlertFragment> T withArguments(T dialog, int title, String message) {
            Bundle arguments = new Bundle();
            arguments.putInt("title", title);
            arguments.putString("message", message);
            dialog.setArguments(arguments);
            return dialog;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The field is a single line, so the Enter key cannot add a line break to the entered
            // text.
            EditText field = new EditText(requireContext());
            field.setSingleLine(true);
            // requireArguments throws IllegalStateException if the fragment was not built through
            // withArguments.
            return new AlertDialog.Builder(requireContext())
                    .setTitle(requireArguments().getInt("title"))
                    .setMessage(requireArguments().getString("message"))
                    .setView(field)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> onText(field.getText().toString()))
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> onCancelled())
                    .create();
        }

        /**
         * Only a VCPlayBegin host gets the text. If the fragment is detached, getActivity is null,
         * the instanceof test fails and the text is dropped.
         */
        void onText(String text) {
            FragmentActivity activity = getActivity();
            if (activity instanceof VCPlayBegin) {
                ((VCPlayBegin) activity).checkUploadId(text);
            }
        }

        /**
         * Cancel does nothing by default; MessageDialog overrides it, while AlertDialogFragment
         * keeps this no-op.
         */
        void onCancelled() {
        }
    }

    /**
     * Shows no message, only the title and the field. OK passes the text to
     * VCFavorite.clickPositive and Cancel calls VCFavorite.clickNegative.
     */
    public static final class MessageDialog extends AlertFragment {
        public static MessageDialog newInstance(int title) {
            return withArguments(new MessageDialog(), title, null);
        }

        @Override
        void onText(String text) {
            if (getActivity() instanceof VCFavorite) {
                ((VCFavorite) getActivity()).clickPositive(text);
            }
        }

        @Override
        void onCancelled() {
            if (getActivity() instanceof VCFavorite) {
                ((VCFavorite) getActivity()).clickNegative();
            }
        }
    }

    /**
     * Only OK is forwarded, to VCPlayEndExo.startDownload, and cancelling just closes the dialog.
     */
    public static final class AlertDialogFragment extends AlertFragment {
        public static AlertDialogFragment newInstance(int title, String message) {
            return withArguments(new AlertDialogFragment(), title, message);
        }

        @Override
        void onText(String text) {
            if (getActivity() instanceof VCPlayEndExo) {
                ((VCPlayEndExo) getActivity()).startDownload(text);
            }
        }
    }
}
