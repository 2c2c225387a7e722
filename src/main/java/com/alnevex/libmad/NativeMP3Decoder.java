/*
 * Loads the native "mad" library and, when the object is finalized, stops and releases any
 * AudioTrack it holds before calling the native close method.
 */
package com.alnevex.libmad;

import android.media.AudioTrack;
import android.util.Log;

public class NativeMP3Decoder {


    private AudioTrack audioTrack;

    public native void closeAduioFile();






    static {
        // Runs once when the class initializes, before any instance can call the native method.
        System.loadLibrary("mad");
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void finalize() throws Throwable {
        // The native close runs only when a track exists.
        if (audioTrack != null) {
            audioTrack.stop();
            audioTrack.release();
            closeAduioFile();
        }
        Log.e("TT", "媒体消亡");
        super.finalize();
    }






}
