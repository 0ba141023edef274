/*
 * Builds a MediaRecorder that records from a surface into a given file at the high camcorder
 * profile. Its orientation hint comes from the sensor orientation and the display rotation, and it
 * is prepared before the constructor returns. Static helpers build a timestamped file name and
 * copy a finished file into a public Movies subfolder. release() frees the recorder through the
 * released flag, while started, stopped and recording are left for callers to manage.
 */
package app.favorite;

import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Environment;
import android.util.SparseIntArray;
import android.view.Surface;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import logging.AppLogger;

public final class VideoRecorder {

	public final MediaRecorder recorder;
	public final File outputFile;
	/**
	 * Guards release() so the native recorder is freed only once.
	 */
	public final AtomicBoolean released = new AtomicBoolean(false);
	public final AtomicBoolean started = new AtomicBoolean(false);
	/** Set once Camera2Session.close has stopped (or begun stopping) the recording. */
	public final AtomicBoolean stopped = new AtomicBoolean(false);
	public boolean recording;

	public VideoRecorder(Integer orientation, Integer mRotation, File mFile) throws IOException {
		// Unboxing means a null rotation throws NullPointerException here.
		int rotation = mRotation;

		// Maps display rotation to a hint in degrees, one table for sensor orientation 90 and one
		// for 270; for example 90 with ROTATION_90 gives 0, and 270 with ROTATION_0 gives 270. A
		// rotation missing from a table reads as 0.
		SparseIntArray ORIENTATIONS = new SparseIntArray();
		SparseIntArray ORIENTATIONS_FRONT = new SparseIntArray();
		ORIENTATIONS.append(Surface.ROTATION_0, 90);
		ORIENTATIONS.append(Surface.ROTATION_90, 0);
		ORIENTATIONS.append(Surface.ROTATION_180, 270);
		ORIENTATIONS.append(Surface.ROTATION_270, 180);
		ORIENTATIONS_FRONT.append(Surface.ROTATION_0, 270);
		ORIENTATIONS_FRONT.append(Surface.ROTATION_90, 180);
		ORIENTATIONS_FRONT.append(Surface.ROTATION_180, 90);
		ORIENTATIONS_FRONT.append(Surface.ROTATION_270, 0);

		int orientation1;
		// A null sensor orientation is treated as 90, which selects the first table.
		int orientation2 =  (orientation != null) ? orientation : 90;
		// The sensor orientation picks the table; any other value falls back to ROTATION_0 of the first one
		switch(orientation2) {
			case 90:
				orientation1 = ORIENTATIONS.get(rotation);
				break;
			case 270:
				orientation1 = ORIENTATIONS_FRONT.get(rotation);
				break;
			default:
				orientation1 = ORIENTATIONS.get(Surface.ROTATION_0);

		}

		MediaRecorder recorder = null;
		// createRecorder releases its own recorder when setup fails, so recorder is still null
		// here. A failure in prepare() releases the recorder here, and either exception is then
		// rethrown.
		try {
			recorder = createRecorder(mFile, orientation1);
			recorder.prepare();
		} catch (Exception e) {
			e.printStackTrace();
			if (recorder != null) {
				recorder.release();
			}
			throw e;
		}

		this.recorder = recorder;
		this.outputFile = mFile;
	}

	public static MediaRecorder createRecorder(File file, int orientation) {
		MediaRecorder mediaRecorder = new MediaRecorder();
		// Each source is tried in turn and a failure is only logged, so setup goes on even if none
		// of them could be set.
		List list = Arrays.asList(MediaRecorder.AudioSource.DEFAULT, MediaRecorder.AudioSource.CAMCORDER, MediaRecorder.AudioSource.MIC);

		for (Iterator it = list.iterator(); it.hasNext();) {
			int audio_source = (int)it.next();
			try {
				mediaRecorder.setAudioSource(audio_source);
			} catch(Exception e)
			{
				AppLogger.error("Preview audioSource error " + e.getMessage());
				e.printStackTrace();
			}
		}
		// The sources must be set before setProfile, and the output file must be set before
		// prepare(). A recorder that can't be set up is released here, as the caller never gets it.
		try {
			mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
			mediaRecorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH));
			mediaRecorder.setOrientationHint(orientation);
			mediaRecorder.setOutputFile(file.getPath());
		} catch (RuntimeException e) {
			mediaRecorder.release();
			throw e;
		}
		return mediaRecorder;
	}

    public static String buildFileName(File mShareFile) {
        String extension;
        if (mShareFile != null) {
            String filename = mShareFile.getName();
            // The extension is the text after the last dot; for example "a.tar.gz" gives "gz", a
            // name with no dot gives MP4, and "clip." gives an empty extension, so the name ends
            // in a dot.
            int dotIndex = filename.lastIndexOf(".");
            extension = (dotIndex == -1) ? null : filename.substring(dotIndex + 1);
        } else {
            extension = "MP4";
        }

        if (extension == null) {
            extension = "MP4";
        }

        // Names have minute resolution, so two saves with the same extension in the same minute
        // get the same name, and the later copy overwrites the earlier one.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm", Locale.US);
        String testDate = formatter.format(new Date());
        String mFileName = "floorball-" + testDate + "." + extension;
        return mFileName;
    }

    public static File saveToExternal(File mShareFile) {
        File moviepathExternalDirectory;

        // Copying is only attempted while shared storage reports the "mounted" state.
        if (!"mounted".equals(Environment.getExternalStorageState())) {
            throw new RuntimeException("external storage not available");
        }

        moviepathExternalDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        moviepathExternalDirectory = new File(moviepathExternalDirectory, "HR");
        // If mkdirs fails, it tries mkdir and then accepts a path that already is a directory;
        // only when both fail is the directory set to null, which then throws.
        if (!moviepathExternalDirectory.exists() && !moviepathExternalDirectory.mkdirs()) {
            if (!moviepathExternalDirectory.mkdir() && !moviepathExternalDirectory.isDirectory()) {
                AppLogger.debug("Preview moviepathExternalDirectory: error: '%s'", moviepathExternalDirectory.toString());
                moviepathExternalDirectory = null;
            }
            else {
                AppLogger.debug("Preview moviepathExternalDirectory: '%s'", moviepathExternalDirectory.toString());
            }
        }

        if (moviepathExternalDirectory == null) {
            throw new RuntimeException("Can't create directory");
        }

        File file = new File(moviepathExternalDirectory, buildFileName(mShareFile));

        try {
            // Try-with-resources closes both channels and streams even when the copy fails. A null
            // or unreadable source makes FileInputStream throw inside this block.
            try (FileInputStream inputStream = new FileInputStream(mShareFile);
                    FileOutputStream outputStream = new FileOutputStream(file);
                    FileChannel src = inputStream.getChannel();
                    FileChannel dst = outputStream.getChannel()) {
                // Copies the whole source, from offset 0 to its current size, into the new file in
                // a single transferTo call.
                src.transferTo(0, src.size(), dst);
            }
        } catch (Exception e) {
            // Any failure is logged with its message and rethrown as a generic RuntimeException,
            // so callers see only "transfer error".
            AppLogger.error("Preview saveToExternal error " + e.getMessage());
            throw new RuntimeException("transfer error");
        }

        return file;
    }

	public final void release() {
		// Once released has been set, later calls do nothing.
		if (!released.get()) {
			released.set(true);
			recorder.release();
		}
	}

}
