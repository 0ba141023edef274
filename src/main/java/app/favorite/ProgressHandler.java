/*
 * Reports transfer progress to FavTransferViewModel. Kind 0 handles a download snapshot keyed by
 * the ResourceKey's display name and then calls postProgress. Any other kind handles an upload
 * snapshot keyed by the File's string form. It then posts the average of all entries through
 * progress. The payload's type must match the kind, or the cast throws ClassCastException. Both
 * branches write into the shared fileProgress map.
 */
package app.favorite;

import java.io.File;

public final class ProgressHandler implements com.google.firebase.storage.OnProgressListener
{
    public final int         kind;
    public final FavTransferViewModel owner;
    /**
     * A ResourceKey for kind 0 and a File for any other kind.
     */
    public final Object      payload;

    public ProgressHandler(FavTransferViewModel vm, Object payload, int kind) {
        this.kind    = kind;
        this.owner   = vm;
        this.payload = payload;
    }

    public void onProgress(com.google.firebase.storage.p_2 rawSnapshot)
    {
        switch (kind) {
            case 0: {
                com.google.firebase.storage.b_2 snap = (com.google.firebase.storage.b_2) rawSnapshot;
                FavTransferViewModel vm = owner;

                // Fraction is bytes done over total: 512 of 2048 gives 0.25. A zero total yields
                // NaN or Infinity, because float division does not throw.
                float fraction = (float) snap.b / (float)snap.c.p;
                vm.fileProgress.put(((ResourceKey)payload).displayName, fraction);
                vm.postProgress();
                return;
            }
            default: {
                com.google.firebase.storage.u_2 snap = (com.google.firebase.storage.u_2) rawSnapshot;
                FavTransferViewModel vm = owner;

                // The upload branch reads the total from c.n instead of c.p. Its File key is
                // distinct from the display-name keys used by downloads.
                float fraction = (float) snap.b / (float)snap.c.n;
                vm.fileProgress.put(((File)payload).toString(), fraction);

                float avg = vm.getAverageProgress();
                vm.progress.postValue(avg);
            }
        }
    }
}
