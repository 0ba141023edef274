package androidx.lifecycle;

/** MutableLiveData under its shrunk name: i is postValue, k is setValue, field e mirrors the value (k until one is set). */
public class F_2 extends MutableLiveData implements C_2 {
    public Object e = NOT_SET;

    public F_2() {
    }

    public F_2(Object value) {
        super(value);
        this.e = value;
    }

    @Override
    public void setValue(Object value) {
        this.e = value;
        super.setValue(value);
    }

    public void i(Object value) {
        postValue(value);
    }

    public void k(Object value) {
        setValue(value);
    }
}
