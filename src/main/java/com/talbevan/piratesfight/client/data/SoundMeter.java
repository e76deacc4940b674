package com.talbevan.piratesfight.client.data;

import android.media.MediaRecorder;

import java.io.IOException;

/**
 * Measures the microphone's loudness for the voice-detection level bars: start opens the
 * microphone (recording to nowhere), getLevel reads the loudest sample since the last reading as
 * a percentage of full scale, and stop releases the microphone.
 */
public class SoundMeter {

    private static final int MAX_AMPLITUDE = 32767;

    private MediaRecorder recorder;

    public void start() {
        if (recorder != null) {
            return;
        }
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile("/dev/null");
            recorder.prepare();
            recorder.start();
        } catch (IOException e) {
            recorder.release();
            recorder = null;
        } catch (RuntimeException e) {
            // No microphone, or it is held by another recorder.
            recorder.release();
            recorder = null;
        }
    }

    public void stop() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // Stopped before any sample was recorded.
            }
            recorder.release();
            recorder = null;
        }
    }

    /**
     * 0 while the meter is stopped.
     */
    public double getLevel() {
        if (recorder == null) {
            return 0;
        }
        return recorder.getMaxAmplitude() * 100.0 / MAX_AMPLITUDE;
    }

}
