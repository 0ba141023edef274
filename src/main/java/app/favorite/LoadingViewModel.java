/*
 * Exposes a loading flag, starting at false, and an untyped error message as LiveData.
 */
package app.favorite;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class LoadingViewModel extends ViewModel {

    public final MutableLiveData<Boolean> loading = new MutableLiveData<>(Boolean.FALSE);
    public final MutableLiveData errorMessage = new MutableLiveData();
}
