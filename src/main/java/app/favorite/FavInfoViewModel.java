/*
 * Gives the favorite info screen the application's background executor and a shared
 * SymbolRepository. The repository is created on first use from the application's database and its
 * addSymbolStore holder.
 */
package app.favorite;

import android.app.Application;

import app.checks.NullChecks;
import app.sound.SoundFileHolder;

import eu.dalvifen.floorball.Ap;
import eu.dalvifen.floorball.MoreDatabase;

import java.util.concurrent.Executor;

public final class FavInfoViewModel extends androidx.lifecycle.AndroidViewModel {
    public final Executor executor;
    public final SymbolRepository repository;

    public FavInfoViewModel(Application application) {
        super(application);
        Ap ap = (Ap) application;
        this.executor = ap.getExecutors().backgroundExecutor;
        MoreDatabase moreDatabase = ap.getDatabase2();
        SoundFileHolder soundFileHolder = ap.addSymbolStore;
        // Without the holder the repository cannot be built, so construction fails before the
        // singleton is touched.
        if (soundFileHolder == null) {
            NullChecks.throwUninitialized("moreFile");
            throw null;
        }
        // Double-checked locking: the lock is taken only while no instance exists, and the second
        // check keeps two threads from each creating one.
        if (SymbolRepository.instance == null) {
            synchronized (SymbolRepository.class) {
                if (SymbolRepository.instance == null) {
                    SymbolRepository.instance = new SymbolRepository(moreDatabase, soundFileHolder);
                }
            }
        }
        SymbolRepository symbolRepository = SymbolRepository.instance;
        NullChecks.checkNotNull("getInstance(...)", symbolRepository);
        this.repository = symbolRepository;
    }
}
