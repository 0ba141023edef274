package fragment;

/** androidx's FragmentResultListener under the name the review screen uses. */
public interface ResultListener extends androidx.fragment.app.FragmentResultListener {
}
