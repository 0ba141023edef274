package y2;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/** RecyclerView's DividerItemDecoration under its shrunk name: a divider between vertical rows. */
public final class p_2 extends DividerItemDecoration {
    public p_2(Context context) {
        super(context, VERTICAL);
    }
}
