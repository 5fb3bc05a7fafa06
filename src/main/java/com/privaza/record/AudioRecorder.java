package com.privaza.record;

import android.media.MediaRecorder;

import java.io.IOException;

public class AudioRecorder {
    private MediaRecorder mediaRecorder = null;

    /**
     * MediaRecorder requires source, then format, then encoder, in this order. A failure, e.g. a
     * missing microphone permission, is thrown as an IllegalStateException.
     */
    private void initMediaRecorder() {
        try {
            this.mediaRecorder = new MediaRecorder();
            this.mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            this.mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            this.mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Reuses a recorder left over from an earlier call. stop() releases and clears it, and so does
     * a failed start, so the next call builds a fresh one.
     */
    public void start(String filepath) throws IOException, IllegalStateException {

        if (this.mediaRecorder == null) {
            try {
                initMediaRecorder();
                this.mediaRecorder.setOutputFile(filepath);
                this.mediaRecorder.prepare();
                this.mediaRecorder.start();
            } catch (IOException | RuntimeException e) {
                if (this.mediaRecorder != null) {
                    destroyMediaRecorder();
                }
                throw e;
            }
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
