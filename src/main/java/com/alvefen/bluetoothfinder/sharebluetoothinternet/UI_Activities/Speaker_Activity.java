/*
 * startMic opens a mono, 16-bit, 44.1 kHz recorder and a streaming track with one shared buffer
 * size and starts both. It then runs a worker that copies each chunk read into the track while
 * running is true. stopMic clears the flag, waits for the worker to leave its loop, and only then
 * stops and releases both objects, so the worker never uses a released one. running makes repeated
 * calls of either method do nothing, and onPause stops audio whenever the screen is left.
 */
package com.alvefen.bluetoothfinder.sharebluetoothinternet.UI_Activities;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alvefen.bluetoothfinder.sharebluetoothinternet.R;

/**
 * The phone as a microphone for the connected speaker: what the microphone records is played out
 * at once, on a worker thread, until Stop, back or leaving the screen.
 */
public class Speaker_Activity extends AppCompatActivity {

    public static final int SAMPLE_RATE = 44100;
    public AudioRecord recorder;
    public AudioTrack track;
    public Thread worker;
    /**
     * volatile, so the worker sees the main thread's write of false and leaves its loop.
     */
    public volatile boolean running;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speaker);
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        findViewById(R.id.start_mic).setOnClickListener(v -> startMic());
        findViewById(R.id.stop_mic).setOnClickListener(v -> stopMic());
    }

    public void startMic() {
        if (running) {
            return;
        }
        // The minimum size for these settings serves as the recorder buffer, the track buffer and
        // each read, so one read never exceeds the track's buffer.
        final int size = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
        track = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, size, AudioTrack.MODE_STREAM);
        recorder.startRecording();
        track.play();
        // Set after both objects are started and before the thread exists, so the worker's first
        // check passes.
        running = true;
        worker = new Thread(() -> {
            byte[] buffer = new byte[size];
            while (running) {
                int read = recorder.read(buffer, 0, size);
                // Only positive counts are written. A zero or negative result is skipped and the
                // loop reads again.
                if (read > 0) {
                    track.write(buffer, 0, read);
                }
            }
        });
        worker.start();
    }

    public void stopMic() {
        if (!running) {
            return;
        }
        running = false;
        try {
            // Waiting here guarantees the loop has finished before stop and release below.
            worker.join();
        } catch (InterruptedException e) {
            // Restores the interrupt flag that catching the exception cleared.
            Thread.currentThread().interrupt();
        }
        recorder.stop();
        recorder.release();
        track.stop();
        track.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopMic();
    }
}
