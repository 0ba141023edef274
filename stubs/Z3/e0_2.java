package Z3;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * Stand-in for Firebase Storage's GetMetadataTask under its short name (Firebase Storage is not
 * served here): run off the main thread, it completes i0 with the metadata of the object Z (its MD5
 * hash in Base64, as Firebase gives it), or with the error when nothing is stored there. j0 is the
 * request sender, which the stand-in does not need.
 */
public final class e0_2 implements Runnable {
    public com.google.firebase.storage.i Z;
    public d4.i i0;
    public h6.b_2 j0;

    @Override
    public void run() {
        File file = Z.file();
        try {
            if (!file.isFile()) {
                throw new java.io.FileNotFoundException("Object does not exist at location: " + Z);
            }
            MessageDigest digest = MessageDigest.getInstance("MD5");
            try (InputStream in = new FileInputStream(file)) {
                byte[] buffer = new byte[16384];
                for (int n; (n = in.read(buffer)) >= 0; ) {
                    digest.update(buffer, 0, n);
                }
            }
            i0.setResult(new com.google.firebase.storage.h_2(Base64.encodeToString(digest.digest(), Base64.NO_WRAP)));
        } catch (Exception e) {
            i0.setException(e);
        }
    }
}
