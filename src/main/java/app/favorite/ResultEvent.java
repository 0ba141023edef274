package app.favorite;

/** A one-shot event posted on LiveData: its content is handled once. */
public final class ResultEvent {
    public final Object content;
    public boolean handled;

    public ResultEvent(Object content) {
        this.content = content;
    }
}
