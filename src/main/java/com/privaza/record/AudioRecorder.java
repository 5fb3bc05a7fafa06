package com.privaza.record;

import android.media.MediaRecorder;

import java.io.IOException;

public class AudioRecorder {
    private MediaRecorder mediaRecorder = null;

    /**
     * MediaRecorder requires source, then format, then encoder, in this order. Failures are only
     * printed.
     */
    private void initMediaRecorder() {
        try {
            this.mediaRecorder = new MediaRecorder();
            this.mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            this.mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            this.mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reuses a recorder left over from an earlier call. stop() releases and clears it, so the next
     * call builds a fresh one.
     */
    public void start(String filepath) throws IOException, IllegalStateException {

        if (this.mediaRecorder == null) {
            initMediaRecorder();
            this.mediaRecorder.setOutputFile(filepath);
            this.mediaRecorder.prepare();
            this.mediaRecorder.start();
        } else {
            this.mediaRecorder.setOutputFile(filepath);
            this.mediaRecorder.prepare();
            this.mediaRecorder.start();
        }
    }

    /**
     * Calling this before start() fails inside the try, and the error is only printed.
     */
    public void stop() {
        try {
            this.mediaRecorder.stop();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (this.mediaRecorder != null) {
                destroyMediaRecorder();
            }
        }
    }

    private void destroyMediaRecorder() {
        this.mediaRecorder.release();
        this.mediaRecorder = null;
    }
}
