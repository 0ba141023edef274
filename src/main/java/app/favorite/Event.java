package app.favorite;

/** A one-shot event for LiveData: its content is handed out by the first consume() only. */
public final class Event {
    public final Object content;
    public boolean handled;

    public Event(Object content) {
        this.content = content;
    }

    /** The content the first time, null afterwards. */
    public final Object consume() {
        if (handled) {
            return null;
        }
        handled = true;
        return content;
    }
}
