package executors;

import java.util.concurrent.Executor;

/** The app's executors as VCEnd reads them: executor runs background work. */
public abstract class ExecutorsHolder {
    public final Executor executor;

    protected ExecutorsHolder(Executor background) {
        this.executor = background;
    }
}
