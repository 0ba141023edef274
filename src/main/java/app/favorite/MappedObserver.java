/*
 * Observes a source value, maps it to a Boolean with the given mapper and writes the result into
 * the RecordViewModel's mergedState.
 */
package app.favorite;

import app.mapping.StateMapper;
import app.mapping.ValueMapper;

public final class MappedObserver implements androidx.lifecycle.Observer {
    public final RecordViewModel mainObserver;
    public final ValueMapper mapper;

    public MappedObserver(RecordViewModel recordViewModel, StateMapper stateMapper) {
        this.mainObserver = recordViewModel;
        this.mapper = stateMapper;
    }

    @Override
    public final void onChanged(Object obj) {
        RecordViewModel recordViewModel = this.mainObserver;
        Boolean value = (Boolean) this.mapper.apply(obj);
        // setValue, not postValue, because observer callbacks arrive on the main thread.
        recordViewModel.mergedState.setValue(value);
    }
}
