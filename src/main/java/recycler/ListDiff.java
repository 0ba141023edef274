package recycler;

import androidx.recyclerview.widget.DiffUtil;

/** DiffUtil.Callback of the app's lists. */
public abstract class ListDiff extends DiffUtil.Callback {
}
