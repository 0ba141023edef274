/*
 * Implements many small interfaces in one class; only b() and d() compute anything. The others
 * create or recycle bitmaps, or return fixed values. b() uses kind to pick one measurement flag
 * and returns its current value. d() combines two lookups into a state whose field c reports which
 * lookup won.
 */
package app.favorite;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.text.Spannable;

import com.google.android.gms.internal.measurement.G3_2;
import com.google.android.gms.internal.measurement.I3_2;
import com.google.android.gms.internal.measurement.R2_2;
import com.google.android.gms.internal.measurement.S3_2;
import com.google.android.gms.internal.measurement.T2_2;
import com.google.android.gms.internal.measurement.T3_2;
import com.google.android.gms.internal.measurement.U3_2;
import com.google.android.gms.internal.measurement.V3_2;
import com.google.android.gms.internal.measurement.c3_2;
import com.google.android.gms.internal.measurement.e3_2;
import com.google.android.gms.internal.measurement.k4_2;
import com.google.android.gms.internal.measurement.m4_2;
import com.google.android.gms.internal.measurement.o3_2;
import com.google.android.gms.internal.measurement.p3_2;
import com.google.android.gms.internal.measurement.q3_2;
import com.google.android.gms.internal.measurement.r3_2;

import java.security.MessageDigest;

public class FlagProvider
        implements C5.j_2,
                   F5.b_2,
                   P2.g_2,
                   Q3.d_2,
                   S2.a_2,
                   Q5.a_2,
                   Z3.D_2 {

    public static FlagProvider instance;
    public final int kind;

    public FlagProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public Bitmap c(int w, int h, Bitmap.Config fmt) {
        return Bitmap.createBitmap(w, h, fmt);
    }

    @Override
    public void a(byte[] data, Object value, MessageDigest digest) { }

    /**
     * Always false, whatever spans the text holds.
     */
    public boolean hasSpans(Spannable span) { return false; }

    public static boolean isMainThread() {
        // True only when the calling thread's Looper is the main Looper; a thread without a Looper
        // gets null here, so it returns false.
        return Looper.myLooper() == Looper.getMainLooper();
    }

	@Override
	public C1.m_2 d(Context context, String version, Q3.c_2 lookup) {
		C1.m_2 state = new C1.m_2();

		// The second lookup gets false when the first one returned a non-zero value and true when
		// it returned zero.
		state.a = lookup.c(context, version);
		state.b = (state.a != 0)
				? lookup.d(context, version, false)
				: lookup.d(context, version, true);

		// c is 0 when both values are 0, -1 when a >= b, and 1 otherwise; for example a=3, b=2
		// gives -1, a=2, b=2 gives -1, and a=0, b=5 gives 1.
		state.c = (state.a == 0 && state.b == 0)
				? 0
				: (state.a >= state.b)
				? -1
				: 1;

		return state;
	}

	@Override
	public boolean m(Object other) {
		// Accepts every argument and always returns true.
		return true;
	}

	@Override
	public H5.s_2 p(H5.n_2 spec, H5.s_2 source, boolean locked) {
		// Always returns null, whatever the spec, source or lock flag.
		return null;
	}

    @Override
    public Bitmap e(int w, int h, Bitmap.Config fmt) {
        return Bitmap.createBitmap(w, h, fmt);
    }

    /**
     * Recycles the given bitmap, so the caller must not draw or read it afterwards.
     */
    @Override
    public void f(Bitmap b) { b.recycle(); }
    @Override
    public void g(int v)   { }
    @Override
    public void h()                   { }

	@Override
	public Object b() {
		// Each case first calls get() on its Y holder, then reads one flag value. Int cases narrow
		// the stored long, which keeps only its low 32 bits. Kinds outside 14 to 28 use the
		// default flag, and primitives are boxed because the return type is Object.
		switch (kind) {
			case 14:
				p3_2.Y.get();
				return ((Boolean) r3_2.a.a()).booleanValue();
			case 15:
				R2_2.Y.get();
				return (int) ((Long) T2_2.n.a()).longValue();
			case 16:
				R2_2.Y.get();
				return ((Long) T2_2.w.a()).longValue();
			case 17:
				R2_2.Y.get();
				return ((Long) T2_2.t.a()).longValue();
			case 18:
				R2_2.Y.get();
				return ((Long) T2_2.u.a()).longValue();
			case 19:
				c3_2.Y.get();
				return ((Boolean) e3_2.c.a()).booleanValue();
			case 20:
				S3_2.Y.get();
				return (int) ((Long) U3_2.d.a()).longValue();
			case 21:
				R2_2.Y.get();
				return (int) ((Long) T2_2.o.a()).longValue();
			case 22:
				R2_2.Y.get();
				return (int) ((Long) T2_2.r.a()).longValue();
			case 23:
				R2_2.Y.get();
				return (String) T2_2.B.a();
			case 24:
				R2_2.Y.get();
				return (String) T2_2.i.a();
			case 25:
				T3_2.Y.get();
				return ((Boolean) V3_2.a.a()).booleanValue();
			case 26:
				k4_2.Y.get();
				return ((Boolean) m4_2.a.a()).booleanValue();
			case 27:
				o3_2.Y.get();
				return ((Boolean) q3_2.a.a()).booleanValue();
			case 28:
				R2_2.Y.get();
				return (String) T2_2.z.a();
			default:
				G3_2.Y.get();
				return ((Boolean) I3_2.a.a()).booleanValue();
		}
	}
}
