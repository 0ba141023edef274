/*
 * Loads the primary and secondary card lists off the main thread and merges the primary list with
 * an optional extra list into mergedList. The constructor queues both loads on one single-thread
 * executor and registers primaryList as a source of mergedList. mergeLists joins the lists and
 * posts the result.
 */
package app.favorite;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FavViewModel extends androidx.lifecycle.ViewModel {
    public FavInfo selection;
    public final androidx.lifecycle.MutableLiveData primaryList = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData secondaryList = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MediatorLiveData mergedList = new androidx.lifecycle.MediatorLiveData();
    public androidx.lifecycle.MediatorLiveData extraList = null;

    public FavViewModel() {
        ExecutorService service = Executors.newSingleThreadExecutor();
        // A single-thread executor runs the primary load before the secondary; shutdown lets both
        // queued tasks finish while refusing new ones.
        service.submit(new ListLoadTask(this, 1));
        service.submit(new ListLoadTask(this, 0));
        service.shutdown();
        this.mergedList.addSource(this.primaryList, new StateObserver(11, this));
    }

    public static void mergeLists(FavViewModel favViewModel) {
        // Primary items come first, then extra items: 3 primary and 2 extra items give a merged
        // list of 5. A null extraList or value adds nothing.
        ArrayList arrayList = new ArrayList();
        androidx.lifecycle.LiveData primaryList = favViewModel.primaryList;
        if (primaryList.getValue() != null) {
            arrayList.addAll((Collection) primaryList.getValue());
        }
        androidx.lifecycle.LiveData extraList = favViewModel.extraList;
        if (extraList != null && extraList.getValue() != null) {
            arrayList.addAll((Collection) favViewModel.extraList.getValue());
        }
        // postValue lets this run from any thread; the value reaches observers on the main thread.
        favViewModel.mergedList.postValue(arrayList);
    }
}
