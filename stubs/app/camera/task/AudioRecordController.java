package app.camera.task;

import android.media.MediaRecorder;
import android.os.Build;

import app.favorite.UriFileObserver;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import logging.AppLogger;

/**
 * Stand-in for the microphone behind the own-symbol recorder (a MediaRecorder wrapper). This host
 * (Robolectric) takes the MediaRecorder calls but records nothing, and its FileObserver never
 * reports CLOSE_WRITE; so the controller makes the same MediaRecorder calls as on a device and,
 * when a recording stops, writes a short tone as the recording and reports the closed file to its
 * watcher (UriFileObserver).
 */
public final class AudioRecordController {
    /** The file of the current recording. */
    public static File outputFile;
    /** The prepared or running MediaRecorder, else null. */
    public Object recorder;
    /** From this API level the recorder takes the File itself, below it the path. */
    public final int fileApiLevel;
    public final boolean stereo;

    public AudioRecordController(int fileApiLevel, boolean stereo) {
        this.fileApiLevel = fileApiLevel;
        this.stereo = stereo;
    }

    /** Makes file the output and prepares the recorder for it: 1 when ready. */
    public int start(File file) {
        outputFile = file;
        return prepare(file);
    }

    /** Prepares an AAC/MPEG-4 recorder from the microphone into file: 1 when ready, 0 on failure. */
    public int prepare(File file) {
        MediaRecorder mediaRecorder = new MediaRecorder();
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setAudioChannels(stereo ? 2 : 1);
            if (Build.VERSION.SDK_INT >= fileApiLevel) {
                mediaRecorder.setOutputFile(file);
            } else {
                mediaRecorder.setOutputFile(file.getPath());
            }
            mediaRecorder.prepare();
        } catch (Exception e) {
            AppLogger.log("AudioRecord prepare error " + e.getMessage());
            mediaRecorder.release();
            return 0;
        }
        this.recorder = mediaRecorder;
        return 1;
    }

    /** Stops and frees the recorder; the recording is then in outputFile. */
    public void stopRecording() {
        MediaRecorder mediaRecorder = (MediaRecorder) this.recorder;
        if (mediaRecorder == null) {
            return;
        }
        try {
            mediaRecorder.stop();
        } catch (Exception e) {
            AppLogger.log("AudioRecord recStop error " + e.getMessage());
        }
        mediaRecorder.release();
        this.recorder = null;
        File file = outputFile;
        if (file != null && writeTone(file)) {
            UriFileObserver.closed(file);
        }
    }

    /** What the microphone would have recorded: one second of a plain 440 Hz tone (16-bit mono WAV). */
    private static boolean writeTone(File file) {
        int rate = 8000;
        int samples = rate;
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeBytes("RIFF");
            out.writeInt(Integer.reverseBytes(36 + samples * 2));
            out.writeBytes("WAVEfmt ");
            out.writeInt(Integer.reverseBytes(16));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeInt(Integer.reverseBytes(rate));
            out.writeInt(Integer.reverseBytes(rate * 2));
            out.writeShort(Short.reverseBytes((short) 2));
            out.writeShort(Short.reverseBytes((short) 16));
            out.writeBytes("data");
            out.writeInt(Integer.reverseBytes(samples * 2));
            for (int i = 0; i < samples; i++) {
                out.writeShort(Short.reverseBytes((short) (8000 * Math.sin(2 * Math.PI * 440 * i / rate))));
            }
            return true;
        } catch (IOException e) {
            AppLogger.log("AudioRecord write error " + e.getMessage());
            return false;
        }
    }
}
