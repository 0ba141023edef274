package androidx.lifecycle;

import kotlin.jvm.functions.Function1;

/** Transformations under its short name: j(source, fn) is switchMap, fn giving the live data to follow. */
public final class T_2 {
    private T_2() {
    }

    public static MediatorLiveData j(LiveData source, Function1 transform) {
        MediatorLiveData result = new MediatorLiveData();
        LiveData switched = Transformations.switchMap(source, (Function1<Object, LiveData<Object>>) value -> (LiveData<Object>) transform.invoke(value));
        result.addSource(switched, result::setValue);
        return result;
    }
}
