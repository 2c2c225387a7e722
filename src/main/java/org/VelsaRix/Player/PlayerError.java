/*
 * Error codes as int constants declared in an interface, so any class that implements it can use
 * them without qualifying them. Zero is the only code named for success. One through 34 run
 * without gaps, and 99 stands apart as the catch-all failure.
 */
package org.VelsaRix.Player;

/**
 * Interface fields are implicitly public, static and final, so the modifiers repeated on each
 * constant change nothing.
 */
public interface PlayerError {
	public static final int PLAYM4_NOERROR = 0;
	public static final int PLAYM4_PARA_OVER = 1;
	public static final int PLAYM4_ORDER_ERROR = 2;
	public static final int PLAYM4_TIMER_ERROR = 3;
	public static final int PLAYM4_DEC_VIDEO_ERROR = 4;
	public static final int PLAYM4_DEC_AUDIO_ERROR = 5;
	public static final int PLAYM4_ALLOC_MEMORY_ERROR = 6;
	public static final int PLAYM4_OPEN_FILE_ERROR = 7;
	public static final int PLAYM4_CREATE_OBJ_ERROR = 8;
	public static final int PLAYM4_CREATE_DDRAW_ERROR = 9;
	public static final int PLAYM4_CREATE_OFFSCREEN_ERROR = 10;
	public static final int PLAYM4_BUF_OVER = 11;
	public static final int PLAYM4_CREATE_SOUND_ERROR = 12;
	public static final int PLAYM4_SET_VOLUME_ERROR = 13;
	public static final int PLAYM4_SUPPORT_FILE_ONLY = 14;
	public static final int PLAYM4_SUPPORT_STREAM_ONLY = 15;
	public static final int PLAYM4_SYS_NOT_SUPPORT = 16;
	public static final int PLAYM4_FILEHEADER_UNKNOWN = 17;
	public static final int PLAYM4_VERSION_INCORRECT = 18;
	public static final int PLAYM4_INIT_DECODER_ERROR = 19;
	public static final int PLAYM4_CHECK_FILE_ERROR = 20;
	public static final int PLAYM4_INIT_TIMER_ERROR = 21;
	public static final int PLAYM4_BLT_ERROR = 22;
	public static final int PLAYM4_UPDATE_ERROR = 23;
	public static final int PLAYM4_OPEN_FILE_ERROR_MULTI = 24;
	public static final int PLAYM4_OPEN_FILE_ERROR_VIDEO = 25;
	public static final int PLAYM4_JPEG_COMPRESS_ERROR = 26;
	public static final int PLAYM4_EXTRACT_NOT_SUPPORT = 27;
	public static final int PLAYM4_EXTRACT_DATA_ERROR = 28;
	public static final int PLAYM4_SECRET_KEY_ERROR = 29;
	public static final int PLAYM4_DECODE_KEYFRAME_ERROR = 30;
	public static final int PLAYM4_NEED_MORE_DATA = 31;
	public static final int PLAYM4_INVALID_PORT = 32;
	public static final int PLAYM4_INVALID_INDEX = 33;
	public static final int PLAYM4_INVALID_HANDLE = 34;
	/**
	 * 99 lies outside the run from 0 to 34, so a range check such as code <= 34 does not include
	 * it.
	 */
	public static final int PLAYM4_FAIL_UNKNOWN = 99;
}
