/*
 * Holds two state live data fields, each wrapped by a ButtonState, plus three event live data
 * fields. The class has no logic, so code sharing this model communicates only through these
 * fields.
 */
package app.favorite;

public final class StateViewModel extends androidx.lifecycle.ViewModel {
    public final androidx.lifecycle.MutableLiveData primaryState = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData secondaryState = new androidx.lifecycle.MutableLiveData();
    /**
     * Field initializers run in declaration order, so primaryState and secondaryState must stay
     * declared above these wrappers.
     */
    public final ButtonState primaryMediator = new ButtonState(primaryState);
    public final ButtonState secondaryMediator = new ButtonState(secondaryState);

    public final androidx.lifecycle.MutableLiveData eventA = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData eventB = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData eventC = new androidx.lifecycle.MutableLiveData();

    public StateViewModel() {
    }

}
