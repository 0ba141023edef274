package app.callbacks;

/** The result an activity result carries on to its screen: a result code. */
public final class ResultCallback {
    public final int code;

    public ResultCallback(int code) {
        this.code = code;
    }
}
