package threading;

import java.util.concurrent.Executor;

/** The app's executors as VCSymAdd reads them: diskIo runs file work in order. */
public abstract class AppExecutors extends executors.ExecutorsHolder {
    public final Executor diskIo;

    protected AppExecutors(Executor disk, Executor background) {
        super(background);
        this.diskIo = disk;
    }
}
