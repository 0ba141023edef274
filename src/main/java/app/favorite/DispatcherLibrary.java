/*
 * Routes callbacks from several library interfaces through one object whose kind picks the branch
 * and whose target holds the state each branch casts to its own type. Player listeners get events
 * in b, a media selection match is scored in d, camera request completers are attached in o0, and
 * the event store's cleanup and metrics queries run in h inside transactions. Each method reads
 * only kind and target; a kind that a method does not list falls to that method's default branch.
 */
package app.favorite;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.camera2.CameraCharacteristics;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.navigation.fragment.NavHostFragment;

import eu.dalvifen.floorball.R;
import eu.dalvifen.floorball.VCFavInfo;
import eu.dalvifen.floorball.VCMain;
import eu.dalvifen.floorball.VCProduct;
import eu.dalvifen.floorball.VCSymAdd;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import config.GameConfigSerializer;

/**
 * The library kinds of Dispatcher (ExoPlayer listeners, camera2 session, transport-runtime store,
 * Firebase components): no app code constructs them. Moved here unchanged; kept out of the build.
 */
public final class DispatcherLibrary
        implements
        e.b_2, i1.i, i0.j_2, C.X_2,
        t1.x_2, T5.a_2,
        y3.b_2, x3.h_2 {

	public final int kind;       // Pre-resolved callback selector
	public final Object target;  // Pre-bound invocation state


	/**
	 * Keeps the given kind and state; the owner argument is not stored.
	 */
	public Dispatcher(n1.a_2 owner, Object state, int kind) {
		this.kind   = kind;
		this.target = state;
	}

	/**
	 * Fixes kind at 14, which every switch here leaves to its default branch; in b that default
	 * copies the load info's a into the state.
	 */
	public Dispatcher(n1.a_2 owner, w1.t_2 task, w1.y state, IOException cause, boolean retry) {
		this.kind   = 14;
		this.target = state;
	}

	@Override
	public Object apply_2(Object cursorObj) {
		// Each row is read as column 0 the dropped count and column 1 the transport name, the
		// column order of the COUNT(*), transport_name query in h's kind 25, and each pair is
		// recorded as too old. The cursor is consumed to its end and null is returned.
		Cursor cursor = (Cursor) cursorObj;
		x3.j_2 self = (x3.j_2) target;

		while (cursor.moveToNext()) {
			int droppedCount = cursor.getInt(0);
			String transportName = cursor.getString(1);
			self.p(droppedCount, t3.c_2.MESSAGE_TOO_OLD, transportName);
		}

		return null;
	}

	@Override
	public void b(Object o) {
		// Each kind casts the argument and target to its own pair of types; kind 14 and any
		// unlisted kind fall to the default, which writes state.v.
		switch(kind) {
			case 5:
				f1.N_2 listener = (f1.N_2) o;
				listener.B((f1.E_2) target);
				break;
			case 6:
				listener = (f1.N_2) o;
				listener.o((f1.a0_2) target);
				break;
			case 7:
				listener = (f1.N_2) o;
				listener.x((h1.c_2) target);
				break;
			case 8:
				m1.y player = (m1.y) target;
				listener = (f1.N_2) o;
				// The value is read from the player when the event is delivered, not when the
				// dispatcher was built.
				listener.B(player.X.T0);
				break;
			case 9:
				listener = (f1.N_2) o;
				listener.j((f1.G_2) target);
				break;
			case 10:
				listener = (f1.N_2) o;
				List list = (List) target;
				listener.r(list);
				break;
			case 12:
				n1.i state = (n1.i) o;
				state.n = (f1.J_2) target;
				break;
			case 13:
				state = (n1.i) o;
				m1.e_2 counters = (m1.e_2) target;
				// Adds the counters rather than replacing them, so repeated dispatches accumulate.
				state.x += counters.g;
				state.y += counters.e;
				break;
			default:
				state = (n1.i) o;
				w1.y loadInfo = (w1.y) target;
				state.v = loadInfo.a;
		}
	}

	@Override
	public int d(Object o) {
		int kind = 0;

		t1.l_2 contentSpec = (t1.l_2) o;
		f1.q_2 params = (f1.q_2) target;
		String contentName = contentSpec.b;
		String paramName = params.n;

		// The result is 1 only when the names match, first directly and then through the code
		// t1.y.b derives from params, and contentSpec.c also accepts params; otherwise 0. The
		// derived comparison runs only after the direct one fails.
		boolean kindOfName = contentName.equals(paramName);

		if (!kindOfName) {
			String paramCode = t1.y.b(params);
			kindOfName = contentName.equals(paramCode);
		}

		if (kindOfName && contentSpec.c(params, false)) {
			kind = 1;
		}

		return kind;
	}

	@Override
	public Object o0(i0.i completer) {
	 	switch(kind) {
			case 16:
				t.n_2 session = (t.n_2) target;
				// The completer travels with the runnable to the session's executor; the returned
				// string only labels the pending future.
				Runnable runnable = new TaskRunnable(session, 10, completer);
				session.Y.execute(runnable);
				return "updateSessionConfigAsync";
			default:
				m1.k_2 request = (m1.k_2) target;
				// The request keeps the completer; nothing here completes it.
				request.j0 = completer;
				return "WaitForRepeatingRequestStart[" + request + "]";

		}

	}

	@Override
	public void g(C.Y_2 source) {
		t.n0_2 control = (t.n0_2) target;

		// An IllegalStateException from the image source is logged and dropped, so this callback
		// does not throw it; a null image is skipped.
		try {
			A.Y_2 image = source.u();
			if (image != null) control.Y.i(image);
		} catch (IllegalStateException e) {
			F.o_2.i("ZslControlImpl", "Failed to acquire latest image IllegalStateException = " + e.getMessage());
		}
	}

	public Object getCharacteristic(CameraCharacteristics.Key key) {
		u.p_2 characteristics = (u.p_2) target;
		return characteristics.a(key);
	}

	@Override
	public Object h() {
		Object result;
		switch(kind) {
			case 24: {
				x3.j_2 store = (x3.j_2) target;
				int ignored = t3.a_2.e;
				a6.v_2 builder = new a6.v_2(28);
				HashMap map = new HashMap<>();
				SQLiteDatabase db = store.a();
				// Each branch runs in a transaction whose endTransaction in finally commits only
				// when setTransactionSuccessful was reached, so an exception rolls the work back.
				db.beginTransaction();
				try {
					result = x3.j_2.v(db.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
							new String[0]), new N.e_2(store, map, builder, 10));
					db.setTransactionSuccessful();
				} finally {
					db.endTransaction();
				}
				break;
			}
			case 25: {
				x3.j_2 store = (x3.j_2) target;
				// The cutoff is the clock's time less i0.d: with a clock of 100000 and i0.d of
				// 40000, events stamped before 60000 are counted per transport and then deleted.
				long cutoffMs = store.Y.a() - store.i0.d;
				SQLiteDatabase db = store.a();
				db.beginTransaction();
				try {
					String[] args = {String.valueOf(cutoffMs)};
					String whereClauseMs = "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name";
					Cursor query = db.rawQuery(whereClauseMs, args);
					// Counting must come before the delete, since deleted rows could no longer be
					// reported.
					x3.j_2.v(query, new Dispatcher(29, store));
					whereClauseMs = "timestamp_ms < ?";
					// The result is the number of deleted rows.
					result = db.delete("events", whereClauseMs, args);
					db.setTransactionSuccessful();
				} finally {
					db.endTransaction();
				}
				break;
			}
			case 26: {
				x3.j_2 store = (x3.j_2) ((w3.g_2) target).i;
				SQLiteDatabase db = store.a();
				db.beginTransaction();
				try {
					// Clearing the drop counts and stamping the upload time share one transaction,
					// so both happen or neither does.
					db.compileStatement("DELETE FROM log_event_dropped").execute();
					db.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.Y.a())
							.execute();
					db.setTransactionSuccessful();
				} finally {
					db.endTransaction();
				}
				result = null;
				break;
			}
			default: {
				w3.h_2 uploader = (w3.h_2) target;
				// Every context the store returns is handed to uploader.c with 1 and false; the
				// result stays null.
				for (q3.j_2 context : (Iterable<q3.j_2>) ((x3.j_2) uploader.b).i(new n1.c_2(29))) {
					uploader.c.a(context, 1, false);
				}
				result = null;
				break;
			}
		}

		return result;
	}


	@Override
	public void c(T5.b_2 provider) {
		// Kind 21 stores the provided value; any other kind passes the value to S.i.r and clears
		// owner.c.
		switch (kind) {
			case 21:
				v5.b_2 owner = (v5.b_2) target;
				a5.b_2 value = (a5.b_2) provider.get();
				owner.c.set(value);
				break;
			default:
				owner = (v5.b_2) target;
				Object instance = provider.get();
				S.i.r(instance);
				owner.c.set(null);
		}

	}
}
