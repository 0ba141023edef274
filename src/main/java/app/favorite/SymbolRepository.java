/*
 * Keeps the user's custom symbols: a LiveData list read from the UserSymbol table, a lookup by id,
 * the stored camera choice, and the step that saves a new symbol once its audio and image are both
 * written. The audio and image results are separate sources of the saveStatus mediator, and each
 * change to either runs save. save posts one status event and, on success, inserts the row on the
 * database executor. A save completes only when both results carry the same code.
 */
package app.favorite;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.camera.CameraType;
import db.SqlDatabase;
import db.SqlQuery;
import app.queries.QueryCallable;
import eu.dalvifen.floorball.MoreDatabase;
import app.sound.SoundFileHolder;
import sqlite.QueryRunner;
import util.CommonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;

public final class SymbolRepository {
   /**
    * Declared volatile so that a reference written by one thread is visible to the others.
    */
   public static volatile SymbolRepository instance;
   public final Object symbols;
   public final Object saveStatus;
   public Object imageResult;
   public Object audioResult;
   public Object database;
   public final Object executor;
   public Object soundHolder;

   /**
    * This does nothing until the audio and the image result of the same save (code) are present. Both must have
    * status 1 for the symbol to be inserted; otherwise a status-2 event is posted. The event
    * always carries the audio result's code.
    */
   public static void save(SymbolRepository repository) {
      FileResult audio = (FileResult) ((MutableLiveData) repository.audioResult).getValue();
      FileResult image = (FileResult) ((MutableLiveData) repository.imageResult).getValue();
      if (audio != null && image != null && audio.code == image.code) {
         boolean audioSaved = audio.status == 1;
         boolean imageSaved = image.status == 1;
         // A fresh random UUID becomes the new symbol's id, so each save gets its own key.
         String id = UUID.randomUUID().toString();
         MutableLiveData status = (MediatorLiveData) repository.saveStatus;
         int code = audio.code;
         if (audioSaved && imageSaved) {
            // postValue lets save run off the main thread; observers receive the event later on
            // the main thread.
            status.postValue(new Event(new FileResult(code, 1, null)));
            // The audio and image messages fill the audio and image columns, and both checksum
            // fields start as null.
            UserSymbol symbol = new UserSymbol(id, audio.message, image.message, null, null);
            MoreDatabase.databaseExecutor.execute(new DatabaseTask(repository, symbol, 1));
         } else {
            status.postValue(new Event(new FileResult(code, 2, null)));
         }
      }

   }

   public CameraType selectCamera(boolean reset) {
      CameraType selected = CameraType.PRIMARY;
      List types = Arrays.asList(new CameraType[]{selected, CameraType.SECONDARY});
      Context context = (Context) this.saveStatus;
      // The stored index is reduced modulo the two camera types. For example, 3 gives 3 % 2 = 1,
      // which is SECONDARY, and a missing key gives 0, which is PRIMARY.
      CameraType stored = (CameraType) types.get(context.getSharedPreferences("shared_prefs", 0).getInt("cameraId", 0) % types.size());
      if (reset) {
         // Stores the first camera again and returns it
         int index = types.indexOf(selected);
         SharedPreferences.Editor editor = context.getSharedPreferences("shared_prefs", 0).edit();
         editor.putInt("cameraId", index);
         editor.apply();
      } else {
         selected = stored;
      }

      return selected;
   }

   public ArrayList findByIds(Set ids) {
      SafeViewModelProvider dao = ((MoreDatabase) this.database).symbolDao();
      StringBuilder builder = new StringBuilder("SELECT * FROM UserSymbol WHERE id IN (");
      int argIndex = 1;
      int count;
      // A null set gives one placeholder, which is bound to NULL below. Otherwise there is one
      // placeholder per id; for example, three ids give IN (?,?,?).
      if (ids == null) {
         count = 1;
      } else {
         count = ids.size();
      }

      for (int i = 0; i < count; ++i) {
         builder.append("?");
         if (i < count - 1) {
            builder.append(",");
         }
      }

      // Binding indexes start at 1, matching SQL placeholder numbering.
      SqlQuery query = SqlQuery.acquire(count, builder.append(")").toString());
      if (ids == null) {
         query.bindNull(1);
      } else {
         for (String id : (Set<String>) ids) {
            if (id == null) {
               query.bindNull(argIndex);
            } else {
               query.bindString(argIndex, id);
            }

            ++argIndex;
         }
      }

      SqlDatabase sqlDatabase = (SqlDatabase) dao.database;
      sqlDatabase.assertNotSuspendingTransaction();
      Cursor cursor = QueryRunner.query(sqlDatabase, query);

      // The finally block closes the cursor and releases the query even when a column lookup or
      // read throws.
      try {
         // Column indexes are looked up by name once, before any row is read.
         int idColumn = CommonUtils.columnIndexOrThrow(cursor, "id");
         int audioColumn = CommonUtils.columnIndexOrThrow(cursor, "audio");
         int imageColumn = CommonUtils.columnIndexOrThrow(cursor, "image");
         int audioMd5Column = CommonUtils.columnIndexOrThrow(cursor, "audioMD5");
         int imageMd5Column = CommonUtils.columnIndexOrThrow(cursor, "imageMD5");
         ArrayList list = new ArrayList<>(cursor.getCount());

         while (cursor.moveToNext()) {
            String id;
            // Each column is checked for NULL first, so a NULL cell becomes a null field.
            if (cursor.isNull(idColumn)) {
               id = null;
            } else {
               id = cursor.getString(idColumn);
            }

            String audio;
            if (cursor.isNull(audioColumn)) {
               audio = null;
            } else {
               audio = cursor.getString(audioColumn);
            }

            String image;
            if (cursor.isNull(imageColumn)) {
               image = null;
            } else {
               image = cursor.getString(imageColumn);
            }

            String audioMd5;
            if (cursor.isNull(audioMd5Column)) {
               audioMd5 = null;
            } else {
               audioMd5 = cursor.getString(audioMd5Column);
            }

            String imageMd5;
            if (cursor.isNull(imageMd5Column)) {
               imageMd5 = null;
            } else {
               imageMd5 = cursor.getString(imageMd5Column);
            }

            UserSymbol symbol = new UserSymbol(id, audio, image, audioMd5, imageMd5);
            list.add(symbol);
         }

         return list;
      } finally {
         cursor.close();
         query.release();
      }
   }

   public SymbolRepository(MoreDatabase database, SoundFileHolder soundHolder) {
      // A single-thread executor is created here, but save itself hands inserts to MoreDatabase's
      // shared databaseExecutor.
      this.executor = Executors.newSingleThreadExecutor();
      // MediatorLiveData observes its sources only while it has active observers, so save runs
      // only while something observes saveStatus.
      this.saveStatus = new MediatorLiveData();
      MutableLiveData imageSource = new MutableLiveData();
      this.imageResult = imageSource;
      MutableLiveData audioSource = new MutableLiveData();
      this.audioResult = audioSource;
      this.database = database;
      this.soundHolder = soundHolder;
      SafeViewModelProvider dao = database.symbolDao();
      SqlQuery query = SqlQuery.acquire(0, "SELECT * FROM UserSymbol ORDER BY id ASC");
      // symbols is built from LiveData that the invalidation tracker ties to the UserSymbol table.
      // That LiveData re-runs the id-sorted query through QueryCallable when the table changes,
      // and ResultMapper is given the sound holder.
      this.symbols = androidx.lifecycle.T_2.j(((SqlDatabase) dao.database).invalidationTracker.createLiveData(new String[]{"UserSymbol"}, new QueryCallable(dao, 7, query)),
              new ResultMapper(1, soundHolder));
      ((MediatorLiveData) this.saveStatus).addSource(imageSource, new StateObserver(2, this));
      ((MediatorLiveData) this.saveStatus).addSource(audioSource, new StateObserver(2, this));
   }
}
