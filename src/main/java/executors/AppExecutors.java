package executors;

import java.util.concurrent.Executor;

/** The app's executors as VCEnd's observer reads them: background runs background work. */
public abstract class AppExecutors extends threading.AppExecutors {
    public final Executor background;

    protected AppExecutors(Executor disk, Executor background) {
        super(disk, background);
        this.background = background;
    }
}
