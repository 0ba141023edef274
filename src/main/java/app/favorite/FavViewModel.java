package app.favorite;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FavViewModel extends androidx.lifecycle.ViewModel {
    public FavInfo selection;
    public final androidx.lifecycle.F_2 primaryList = new androidx.lifecycle.F_2();
    public final androidx.lifecycle.F_2 secondaryList = new androidx.lifecycle.F_2();
    public final androidx.lifecycle.E_2 mergedList = new androidx.lifecycle.E_2();
    public androidx.lifecycle.E_2 extraList = null;

    /**
     * The single-thread executor runs tasks in submission order, so the primary load always runs
     * before the secondary load.
     */
    public FavViewModel() {
        ExecutorService service = Executors.newSingleThreadExecutor();
        service.submit(new ListLoadTask(this, 1));
        service.submit(new ListLoadTask(this, 0));
        service.shutdown();
        // Only primaryList is registered as a source of mergedList here. extraList is read by
        // mergeLists but is not registered by this constructor.
        this.mergedList.l(this.primaryList, new StateObserver(11, this));
    }

    /**
     * Builds a new list of primary items followed by extra items. A source whose d() is null, or a
     * null extraList, adds nothing.
     */
    public static void mergeLists(FavViewModel favViewModel) {
        ArrayList arrayList = new ArrayList();
        androidx.lifecycle.C_2 primaryList = favViewModel.primaryList;
        if (primaryList.d() != null) {
            arrayList.addAll((Collection) primaryList.d());
        }
        androidx.lifecycle.C_2 extraList = favViewModel.extraList;
        if (extraList != null && extraList.d() != null) {
            arrayList.addAll((Collection) favViewModel.extraList.d());
        }
        favViewModel.mergedList.i(arrayList);
    }
}
