/*
 * Plain mutable holder for the f_fav_info views: input layouts with edit fields for the remote id,
 * title and body, plus a progress bar and an action button. Every field stays null until it is
 * assigned.
 */
package bindings;

import android.widget.Button;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** View binding of f_fav_info; VCFavInfo fills it once the required views are found. */
public final class FavInfoBinding {
    public ConstraintLayout root;
    public TextInputLayout remoteIdLayout;
    public TextInputEditText remoteIdEdit;
    public TextInputLayout titleLayout;
    public TextInputEditText titleEdit;
    public TextInputLayout bodyLayout;
    public TextInputEditText bodyEdit;
    public ProgressBar progressBar;
    public Button actionButton;
}
