package callbacks;

import app.favorite.RecordViewModel;
import app.mapping.StateMapper;

/** Kind 2 (the kind the app makes): whether the new symbol has both its picture and its recording. */
public final class RecordingMapper implements StateMapper {
    public final int kind;
    public final RecordViewModel model;

    public RecordingMapper(int kind, RecordViewModel model) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public Object apply(Object value) {
        return model.uri.getValue() != null && model.file.getValue() != null;
    }
}
