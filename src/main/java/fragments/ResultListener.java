package fragments;

/** A fragment result listener whose callback is named onResult (see app.menu.BundleResultCallback). */
public interface ResultListener extends app.menu.BundleResultCallback {
}
