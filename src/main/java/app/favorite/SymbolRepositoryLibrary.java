/*
 * Two SymbolRepository constructors. The first keeps an account, two names, the default client
 * options and the given scopes, both as an unmodifiable view and as an unmodifiable copy. The
 * second reads a preview config: it keeps the lifecycle owner, the listener and the context, and
 * gets a main executor from that context. Unless the isSwitchOFF preference is set, it then asks
 * for a camera task and adds a listener that runs on that executor.
 */
package app.favorite;

import android.accounts.Account;
import androidx.camera.view.PreviewView;
import app.camera.task.ActionTask;
import app.menu.ViewLifecycleOwner;
import collection.ItemSet;
import eu.dalvifen.floorball.Ap;
import future.CameraTask;
import future.CameraTaskBuilder;
import signin.ClientOptions;
import support.TypeChecks;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Out of the build: two constructors of SymbolRepository that no app code calls, moved here
 * unchanged (a Google sign-in client settings holder, and a CameraX preview start whose
 * PreviewConfig fields do not exist).
 */
final class SymbolRepositoryLibrary {
final class SymbolRepository {
   public SymbolRepository(Account account, ItemSet scopes, String primaryName, String secondaryName) {
      ClientOptions options = ClientOptions.DEFAULT;
      this.symbols = account;
      // A null scopes set becomes the empty set, so the HashSet copy below is never built from
      // null.
      this.saveStatus = scopes == null ? Collections.emptySet() : Collections.unmodifiableSet(scopes);
      Map map = Collections.emptyMap();
      this.imageResult = primaryName;
      this.audioResult = secondaryName;
      this.database = options;
      HashSet set = new HashSet<>((Collection) this.saveStatus);
      Iterator iterator = map.values().iterator();
      if (iterator.hasNext()) {
         TypeChecks.check(iterator.next());
         throw null;
      }
      // executor holds a copy of the scopes that is separate from saveStatus, so both sets stay
      // unmodifiable.
      this.executor = Collections.unmodifiableSet(set);
   }

   public SymbolRepository(PreviewConfig config) {
      ViewLifecycleOwner owner = config.lifecycleOwner;
      int state = Ap.INITIAL_STATE;
      this.executor = owner;
      this.symbols = config.listener;
      this.saveStatus = config.context;
      boolean previewOption = config.previewOption;
      boolean withoutPreview = config.withoutPreview;
      Executor mainExecutor = u0.h_2.e((Context) this.saveStatus);
      this.soundHolder = mainExecutor;
      // getBoolean returns true when the key is missing, so the camera is started only after
      // isSwitchOFF has been written as false.
      if (((Context) this.saveStatus).getSharedPreferences("shared_prefs", 0).getBoolean("isSwitchOFF", true)) {
         return;
      }

      // Without a preview the listener is an ActionTask of kind 23. Otherwise a SessionCallback
      // takes the preview option, the preview view and the builder.
      if (withoutPreview) {
         CameraTask task = R.e_2.b((Context) this.saveStatus);
         task.addListener(new ActionTask(this, 23, task), mainExecutor);
      } else {
         PreviewView previewView = config.previewView;
         CameraTaskBuilder builder = R.e_2.b((Context) this.saveStatus);
         builder.addListener(new SessionCallback(this, previewOption, previewView, builder), (Executor) this.soundHolder);
      }

   }
}
}
