/*
 * Plays a list of PCM short buffers through an AudioTrack on whatever thread runs the runnable.
 * The runnable starts the track if it is not already playing, then takes buffers in order at
 * readIndex under mLock, waits while the track is paused, and writes each one. It clears playing
 * and returns once readIndex reaches the list size or anything throws.
 */
package com.alnevex.libmad;

import android.media.AudioTrack;

import java.util.HashMap;
import java.util.List;

public class TTSMp3Manager {

    private HashMap<String, MP3BufferModel> bufferModels = new HashMap<>();

    /**
     * Position of the next buffer to play; read and advanced under mLock.
     */
    private int readIndex = 0;

    private Object mLock = new Object();

    private boolean playing = false;

    private static TTSMp3Manager instance;

    private int bufferSize;

    private List<short[]> buffers;

    private AudioTrack audioTrack;


    private Runnable playbackRunnable = new Runnable() {
        @Override
        public void run() {
            if (audioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
                audioTrack.play();
            }
            while (true) {
                short[] bytes = null;
                try {
                    synchronized (mLock) {
                        if (buffers.size() > readIndex) {
                            bytes = buffers.get(readIndex);
                            readIndex++;
                        }
                    }
                    if (bytes != null) {
                        // While the track is paused, the buffer is held until playback resumes.
                        while (audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PAUSED) {
                            Thread.sleep(50);
                        }
                        // Writes bufferSize samples whatever the array's own length.
                        audioTrack.write(bytes, 0, bufferSize);
                        Thread.sleep(50);
                    }
                    // Exits as soon as the reader has caught up, so a buffer appended later is not
                    // played by this run.
                    if (buffers.size() > readIndex) {
                    } else {
                        playing = false;
                        break;
                    }
                } catch (Exception e) {
                    playing = false;
                    break;
                }
            }
        }
    };

    private TTSMp3Manager() {
    }
}
