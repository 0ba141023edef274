package app.favorite;

/** A LiveData value handled once: take() gives the content the first time, null afterwards. */
public class SingleEvent {
    public final Object content;
    public boolean taken;

    public SingleEvent(Object content) {
        this.content = content;
    }

    public final Object take() {
        if (taken) {
            return null;
        }
        taken = true;
        return content;
    }
}
