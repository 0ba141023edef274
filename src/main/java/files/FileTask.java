/*
 * Copies an own symbol's recording into the sound holder's folder under a fresh name, then reports
 * the outcome through the repository's audio result. Each report carries saveId so the observer
 * can tell which save it answers.
 */
package files;

import androidx.lifecycle.MutableLiveData;

import java.io.File;
import java.nio.file.Files;
import java.util.UUID;

import app.favorite.FileResult;
import app.favorite.SymbolRepository;
import app.sound.SoundFileHolder;

/** Stores an own symbol's recording in the symbol store (add_symbol) and reports it as the audio result. */
public final class FileTask implements Runnable {
    public final SymbolRepository repository;
    public final File source;
    public final int saveId;
    public final int kind;

    public FileTask(SymbolRepository repository, File source, int saveId, int kind) {
        this.repository = repository;
        this.source = source;
        this.saveId = saveId;
        this.kind = kind;
    }

    @Override
    public void run() {
        // postValue is used because run is meant to work off the main thread. Status 1 carries the
        // new file name and status 2 carries the exception message.
        MutableLiveData result = (MutableLiveData) repository.audioResult;
        try {
            File dir = (File) ((SoundFileHolder) repository.soundHolder).file;
            dir.mkdirs();
            // Files.copy without a replace option fails if the target exists, so a random UUID
            // name keeps each copy from meeting an earlier file.
            String name = UUID.randomUUID() + ".m4a";
            Files.copy(source.toPath(), new File(dir, name).toPath());
            result.postValue(new FileResult(saveId, 1, name));
        } catch (Exception e) {
            result.postValue(new FileResult(saveId, 2, e.getMessage()));
        }
    }
}
