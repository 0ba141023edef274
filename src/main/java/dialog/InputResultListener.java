package dialog;

/** Hears whether the name typed in the input dialog is free (see app.favorite.BooleanResultCallback). */
public interface InputResultListener extends app.favorite.BooleanResultCallback {
}
