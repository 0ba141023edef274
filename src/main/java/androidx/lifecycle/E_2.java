package androidx.lifecycle;

/** MediatorLiveData under its shrunk name: l(source, observer) is addSource, i is postValue, k is setValue. */
public class E_2 extends MediatorLiveData implements C_2 {
    public E_2() {
    }

    public E_2(Object value) {
        super(value);
    }

    public void i(Object value) {
        postValue(value);
    }

    public void k(Object value) {
        setValue(value);
    }

    public void l(LiveData source, Observer observer) {
        addSource(source, observer);
    }
}
