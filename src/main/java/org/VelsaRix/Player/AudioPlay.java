/*
 * Plays raw PCM audio through one shared AudioTrack in streaming mode. Callers get the single
 * instance, call initialize with the stream format, then write bytes with inputAudioData and drive
 * play and pause. After release, the other methods return false or -1 until initialize runs again.
 */
package org.VelsaRix.Player;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

public class AudioPlay {
	private static AudioPlay mAudioPlay = null;
	
	private int mChannelConfig = AudioFormat.CHANNEL_CONFIGURATION_MONO;
	private int mEncodingPcmBit = AudioFormat.ENCODING_PCM_8BIT;
	private AudioTrack mG722AudioTrack = null;
	
	private String TAG = "AudioPlay";
	
	private AudioPlay () {
	}
	
	public static AudioPlay getInstance() {
		if (null == mAudioPlay) {
			mAudioPlay = new AudioPlay();
		}
		return mAudioPlay;
	}
	
	public boolean initialize(int samplerate, int channels, int bits) {
		if (samplerate <= 0 || channels <= 0 || bits <= 0) {
			return false;
		}
		
		// Channel counts other than 1 or 2, and bit depths other than 8 or 16, keep the previous
		// setting, which starts as mono 8-bit.
		if (channels == 1) {
			mChannelConfig = AudioFormat.CHANNEL_CONFIGURATION_MONO;
		} else if (channels == 2) {
			mChannelConfig = AudioFormat.CHANNEL_CONFIGURATION_STEREO;
		}
		
		if (bits == 8) {
			mEncodingPcmBit = AudioFormat.ENCODING_PCM_8BIT;
		} else if (bits == 16) {
			mEncodingPcmBit = AudioFormat.ENCODING_PCM_16BIT;
		}
		
		try {
			int minBufferSize = AudioTrack.getMinBufferSize(samplerate, mChannelConfig, mEncodingPcmBit);
			// The buffer is three times the platform minimum, so a minimum of 4096 bytes gives
			// 12288.
			mG722AudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, samplerate, mChannelConfig,
					mEncodingPcmBit, minBufferSize*3, AudioTrack.MODE_STREAM);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		
		return true;
	}
	
	public int inputAudioData(byte[] buffer, int size) {
		if (null == mG722AudioTrack) {
			return -1;
		}
		// Returns the number of bytes written or a negative AudioTrack error code; -1 is also
		// returned when no track exists.
		return mG722AudioTrack.write(buffer, 0, size);
	}
	
	public boolean pause() {
		if (null == mG722AudioTrack) {
			return false;
		}
		if (mG722AudioTrack.getPlayState() != AudioTrack.PLAYSTATE_PAUSED) {
			mG722AudioTrack.pause();
		}
		return true;
	}
	
	public boolean play() {
		if (null == mG722AudioTrack) {
			return false;
		}
		if (mG722AudioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
			mG722AudioTrack.play();
		}
		return true;
	}
	
	public boolean release() {
		if (null == mG722AudioTrack) {
			return false;
		}
		mG722AudioTrack.stop();
		mG722AudioTrack.release();
		mG722AudioTrack = null;
		return true;
	}
}
