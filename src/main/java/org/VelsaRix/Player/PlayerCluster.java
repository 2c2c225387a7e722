/*
 * Runs a fixed set of numbered video players, from 1 to at most 32, on top of a player library and
 * shows their decoded frames on Android SurfaceViews. Each public control method checks the player
 * number against the count set by initializeCluster and forwards the call to a library or native
 * method. The library calls back with a zero-based player index. The display callback stores the
 * newest frame buffer and its size. The decode callback feeds PCM to AudioPlay when that player's
 * sound is on. A background thread calls flashAllScreen about every 50 ms, which paints each
 * playing player's latest frame onto its view, or fills the view grey. initializeCluster must
 * succeed before any other call, since it builds the per-player maps and arrays that every other
 * method reads.
 */
package org.VelsaRix.Player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide singleton that is both the caller-facing API and the library's decode, display and
 * message callback target.
 */
public class PlayerCluster implements PlayerCallBack.PlayerDecodeCB, PlayerCallBack.PlayerDisplayCB,
        PlayerCallBack.PlayerMessagesCB
{    
    /**
     * openMediaStream accepts only MEDIA_HEAD (0) as its dataType, and inputMediaData accepts only
     * MEDIA_DATA (1).
     */
    public static final int MEDIA_HEAD = 0;                         // 码流头
    public static final int MEDIA_DATA = 1;                         // 码流数据
    
    public static final int INIT_PLAYER_FINISH = 100;               // 初始化完成
    public static final int START_PLAYER_FINISH = 101;              // 开始播放
    public static final int STARTING_PREVIEW = 102;                 // 正在准备预览
    public static final int STOP_PLAYER_FINISH = 103;               // 播放被终止
    public static final int CLOSE_PLAYER_FINISH = 104;              // 播放关闭
    
    public boolean mStartingPreview = false;
    /**
     * Busy flag for takePicture: a second call made while it is set returns false at once, and
     * every exit path clears it again.
     */
    public boolean mTakePicMark = false;
    
    final int MIN_PLAY_NO = 1;
    /**
     * Upper bound for the player count given to initializeCluster, so valid counts are 1..32.
     */
    final int MAX_PLAY_NO = 32;
    
    private  String TAG = "Player_Java";
    
    static final int VIDEO = 0;
    static final int AUDIO = 1;
    
    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static PlayerCluster mPlayerCluster = null;
    /**
     * Bounds every playNo check as 1..mPlayerNum; while it is still 0, every player number is
     * rejected.
     */
    private int mPlayerNum = 0;
    /**
     * Audio format last passed to AudioPlay; onDecodeData compares each packet against these three
     * to decide whether to reinitialize.
     */
    private int mSampleRate = 0;
    private int mChannelConfig = 0;
    private int mEncodingPcmBit = 0;
    private Context mContext;
    private AudioPlay mAudioPlay = null;
    private PlayerCallBack.PlayerMessagesCB msgObserver = null;
    private PlayerCallBack.PlayerTakePicCB mPictureObserver = null;
    
    static final int SOUNDON = 0;
    static final int SOUNDOFF = 1;
    
    /**
     * All the maps below are keyed by the 1-based player number, while the callbacks and the
     * width/height arrays use the zero-based index.
     */
    private Map mPlayerTagPairs = null;
    private Map mViewRectPairs = null;
    private Map mViewPaintPairs = null;
    /**
     * Initialized to true, so frames are dropped and nothing is drawn until startPlayer clears it.
     */
    private Map mPlayerState = null;		//值代表是否停止播放
    private Map mAudioState = null;		//值代表是否开启声音
    /**
     * Latest frame buffer per player, written by the display callback and read by the refresh
     * thread in videoPlay.
     */
    private Map mVideoData = null;
    /**
     * Whether the first-frame message has been sent since the player was last stopped.
     */
    private Map mCanvasFirstDraw = null;
    
    /**
     * Player whose sound soundSwtich last changed; soundSwtich clears its audio state whenever
     * another player's sound is set.
     */
    private int mCurrentAudioPlayId = 1;
    private Bitmap mDrawBitmap = null;
    
    private boolean mAudioSwitch = false;
    
    private MediaPlayer mTakePicAudioPlayer = null;			//鸣抓拍音
    
    /**
     * Indexed by the zero-based player index and sized to the player count; a width or height of 0
     * makes videoPlay skip that player.
     */
    private int[] mVideoHeight = null;
    private int[] mVideoWidth = null;
    
    
    /**
     * Loop condition of the refresh thread; closePlayer sets it and initializeCluster clears it.
     */
    boolean mExitPlayer = false;

    private PlayerCluster()
    {
    }

    public static PlayerCluster getInstance()
    {
        if(null == mPlayerCluster)
        {
            mPlayerCluster = new PlayerCluster();
        }

        return mPlayerCluster;
    }
    
    /**
     * Steps run in a fixed order: context, count, library init, callback registration, then the
     * maps. The first failure returns false and leaves the later fields unset. For playerNum 4,
     * the arrays get length 4 and the maps get keys 1..4. Each successful call starts a new
     * refresh thread.
     */
    public boolean initializeCluster(int playerNum,Context context)
    {
    	boolean result = false;
    
    	if(null != context)	
    	{
    		mContext = context;
    	}
    	else
    	{
    		Log.e(TAG,"initializeCluster() context is null!");
    		return result;
    	}
    	
    	if(playerNum > 0 && playerNum <= MAX_PLAY_NO)
    	{
        	mPlayerNum = playerNum;
    	}
    	else
    	{
    		Log.e(TAG,"initializeCluster() playerNum is error!");
    		return result;
    	}
        
        if(!initialize(playerNum))
        {
            Log.e(TAG,"initializeCluster() PlayerCluster initialize!");
            return result;
        }
        playerRegisterDisplay(this);
        playerRegisterDecode(this);
        
        mAudioPlay = AudioPlay.getInstance();
        if(null == mAudioPlay)
        {
        	Log.e(TAG,"initializeCluster() mAudioPlay is null!");
        	return result;
        }
        
        mPlayerTagPairs = new HashMap();
        if(null == mPlayerTagPairs)
        {
        	Log.e(TAG,"initializeCluster() mAudioPlay is null!");
        	return result;
        }
        
        mViewRectPairs = new HashMap();
        if(null == mViewRectPairs)
        {
        	Log.e(TAG,"initializeCluster() mAudioPlay is null!");
        	return result;
        }
        
        mViewPaintPairs = new HashMap();
        if(null == mViewPaintPairs)
        {
        	Log.e(TAG,"initializeCluster() mViewPaintPairs is null!");
        	return result;
        }
        mPlayerState = new HashMap();
        if(null == mPlayerState)
        {
        	Log.e(TAG,"initializeCluster() mPlayerState is null!");
        	return result;
        }
        
        mAudioState = new HashMap();
        if(null == mAudioState)
        {
        	Log.e(TAG,"initializeCluster() mAudioState is null!");
        	return result;
        }
        
        mVideoData = new HashMap();
        if(null == mVideoData)
        {
        	Log.e(TAG,"initializeCluster() mVideoData is null!");
        	return result;
        }
        
        mCanvasFirstDraw = new HashMap();
        if(null == mCanvasFirstDraw)
        {
        	Log.e(TAG,"initializeCluster() mCanvasFirstDraw is null!");
        	return result;
        }
        
        mVideoHeight = new int[playerNum];
        mVideoWidth = new int[playerNum];
        
        // Keys start at 1 to match the public player numbers.
        for(int i = 1;i <= playerNum;i++)
		{
        	mPlayerState.put(i , true);
        	mAudioState.put(i , false);
        	mCanvasFirstDraw.put(i,false);
        	
        	mViewRectPairs.put(i,new Rect(0,0,0,0));
        	mViewPaintPairs.put(i, new Paint());
        	mVideoData.put(i, null);
		}
        
        // Cleared before the thread starts so its loop is entered even after an earlier
        // closePlayer.
        mExitPlayer = false;
        
        Thread reflashthread = new Thread(null,new reflash(this),"refreshThread");
        reflashthread.start();
        
        result = true;
        return result;
    }
    
    public boolean releaseCluster()
    {
        boolean result = true; 
        
        return result;
    }
    
    /**
     * Binds a SurfaceView to a player number; videoPlay looks it up with the same 1-based key, and
     * calling this again replaces the earlier view.
     */
    public boolean setPlayviewTag(SurfaceView tag,int playNo)
    {
    	boolean result = false;
    	
    	if(null == mPlayerTagPairs || null == mPlayerState)
    	{
    		Log.e(TAG,"setPlayviewTag() mPlayerTagPairs or mPlayerState is null!");
    		return result;
    	}
    	
    	if(null == tag)
    	{
    		Log.e(TAG,"setPlayviewTag() PlayerNo: " + playNo + " View is null!");
    		return result;
    		
    	}
    	
    	if(playNo <= 0 || playNo > mPlayerNum)
    	{
    		Log.e(TAG,"setPlayviewTag() PlayerNo:" + playNo + " is error!");
    		return result;
    	}
    	
    	mPlayerTagPairs.put(playNo, tag);
    	    	
    	result = true;
    	return result;
    }
    
    /**
     * videoPlay sends its first-frame notification only when this observer is non-null.
     */
    public void setMessageListener(PlayerCallBack.PlayerMessagesCB observer)
    {
    	msgObserver = observer;
    }
    
    public boolean setPicListener(PlayerCallBack.PlayerTakePicCB observer)
    {
    	boolean result = false;
    	
    	if(null == observer)
    	{
    		Log.e(TAG,"setPicListener() pictureObserver: is null!");
    		return result;
    	}
    	mPictureObserver = observer;
    	result = true;
    	return result;
    	
    }
    
    /**
     * The library play call comes first; only on success is the player marked as playing, which
     * lets the display callback keep frames and the refresh thread draw them.
     */
    public boolean startPlayer(int playNo)
    {
    	boolean result = false;
    	
		if(playNo <= 0 || playNo > mPlayerNum)
		{
			Log.e(TAG,"startPlayer() MediaPlayer No is error!");
			return result;
		}
		
		if(!play(playNo))
		{
			Log.e(TAG,"startPlayer() playerPlay error!");
			return result;
		}
		
		if((boolean)mPlayerState.get(playNo))
		{
					mPlayerState.put(playNo, false);
		}

        result = true;
        return result;		
    }
    
    /**
     * Marks the player stopped before the library stop, so display callbacks arriving meanwhile
     * are dropped, then mutes it. The first-draw flag is reset only when the library stop
     * succeeds, so the next start reports its first frame again.
     */
    public boolean stopPlayer(int playNo)
    {
    	boolean result = false;
    	
		if(playNo <= 0 || playNo > mPlayerNum)
		{
			Log.e(TAG,"stopPlayer() MediaPlayer No is error!");
			return result;
		}
		
		if(!((boolean)mPlayerState.get(playNo)))
		{
				mPlayerState.put(playNo, true);
		}
		
		soundSwtich(playNo, false);
		
		if(!stop(playNo))
		{
			Log.e(TAG,"stopPlayer() stop error!");
			return result;
		}
		
		mCanvasFirstDraw.put(playNo, false);
		
        result = true;
        return result;
    }
    
    /**
     * Setting mExitPlayer ends the shared refresh loop, which stops redrawing for every player,
     * not only playNo.
     */
    public boolean closePlayer(int playNo)
    {
    	boolean result = false;
    	
		if(playNo <= 0 || playNo > mPlayerNum)
		{
			Log.e(TAG,"closePlayer() MediaPlayer No is error!");
			return result;
		}
		
		if(!closeMediaPlayer(playNo))
		{
			Log.e(TAG,"closePlayer() stop error!");
			return result;
		}
		mExitPlayer = true;
		
		result = true;
        return result;
    }
    
    /**
     * Leaves mPlayerState unchanged, so the refresh thread keeps redrawing the last stored frame
     * while paused.
     */
    public boolean pausePlayer(int playNo)
    {
    	boolean result = false;
    	
		if(playNo <= 0 || playNo > mPlayerNum)
		{
			Log.e(TAG,"pausePlayer() MediaPlayer No is error!");
			return false;
		}
		
		if(!pause(playNo))
		{
			Log.e(TAG,"pausePlayer() playerPause error!");
			return result;
		}
		
		result = true;
        return result;
    }
    
    /**
     * Rejects a null or zero-length path before calling the library.
     */
    public boolean openMediaFile(int playNo,byte[] filePath)
    {
    	boolean result = false;
    	
		if(playNo <= 0 || playNo > mPlayerNum)
		{
			Log.e(TAG,"openMediaFile() MediaPlayer No is error!");
			return result;
		}
		
		if(null == filePath)
		{
			Log.e(TAG,"openMediaFile() filePath error!");
			return result;
		}
		
		if(0 == filePath.length)
		{
			Log.e(TAG,"openMediaFile() filePath error!");
			return result;
		}
		
		if(!openFile(playNo,filePath))
		{
			// The library error code is logged in hexadecimal.
			Log.e(TAG,"openMediaFile() playerOpenFile error: " + String.format("%x", getErrorCode()));
			return result;
		}
		
		result = true;
        return result;
    }
    
    /**
     * Only dataType 0 (MEDIA_HEAD) and a non-null header with a nonzero length get through to
     * openStream.
     */
    public boolean openMediaStream(int playNo,int dataType,byte[] headData,int headLength)
    {
    	boolean result = false;
    	
		if(playNo <= 0 || playNo > mPlayerNum)
		{
			Log.e(TAG,"openMediaStream() MediaPlayer No is error!");
			return result;
		}
		
		if(0 != dataType)
		{
			Log.e(TAG,"openMediaStream() dataType is error!");
			return result;
		}
		
		if(null == headData || 0 == headLength)
		{
			Log.e(TAG,"openMediaStream() headData is error!");
			return result;
		}
		
		if(!openStream(playNo,dataType,headData,headLength))
		{
			Log.e(TAG,"openMediaStream() openStream is failed!");
			return result;
		}
		
		
		result = true;
        return result;
    }
    
    /**
     * Feeds one chunk of stream data; a library failure returns false without a log line.
     */
    public boolean inputMediaData(int playNo,int dataType,byte[] streamData,int dataSize)
    {
    	boolean result = false;
    	
		if(playNo <= 0 || playNo > mPlayerNum)
		{
			Log.e(TAG,"inputMediaData() MediaPlayer No is error!");
			return result;
		}
		
		if(MEDIA_DATA != dataType)
		{
			Log.e(TAG,"inputMediaData() dataType is error!");
			return result;
		}
		
		if(null == streamData || 0 == dataSize)
		{
			Log.e(TAG,"inputMediaData() streamData is error!");
			return result;
		}
		
		if(!inputStreamData(playNo,dataType,streamData,dataSize))
		{
			return result;
		}
		
        result = true;
        return result;
    }
    
    /**
     * Captures the current frame of one player and hands it to the picture observer. The call
     * needs an observer and valid frame info, and mTakePicMark keeps calls from overlapping.
     */
    public boolean takePicture(int playNo)
    {
    	boolean result = false;
    	if(!mTakePicMark)
        {
          mTakePicMark = true;
        }
    	else return result;
    	
    	if(playNo <= 0 || playNo > mPlayerNum)
		{
			Log.e(TAG,"takePicture() MediaPlayer No is error!");
			mTakePicMark = false;
			return result;
		}
		
		if(null == mPictureObserver)
		{
			Log.e(TAG,"takePicture() mPictureObserver is null!");
			mTakePicMark = false;
			return result;
		}
		
		FrameInfo frameInfo = new FrameInfo();
		if(!getCurrentFrameInfo(playNo, frameInfo, 0))
		{
			Log.e(TAG,"takePicture() getCurrentFrameInfo failed!");
			mTakePicMark = false;
			return result;
		}
		
		// Sized at three bytes per pixel; for example, a 640x480 frame gives 921600 bytes.
		byte[] pictureData = new byte[frameInfo.width * frameInfo.height * 3];
		// Port 0 and quality 100 are passed on; the returned length is what the observer receives,
		// not the buffer size.
		int length = getPictureData(playNo, 0, 100, pictureData, pictureData.length);
		
		if(length <= 0)
		{
			Log.e(TAG,"takePicture() getPictureData is failed! and Error code: " + String.format("%x", getErrorCode()));
			mTakePicMark = false;
			return result;
		}
		
		mPictureObserver.onPicData(playNo, pictureData, length);
		mTakePicMark = false;
		
        result = true;
        return result;
    }
    
    /**
     * Passes the key and its length to the library for the given player and data type; a null key
     * or a zero length is rejected first.
     */
    public boolean setPlayDecrypkey(int playNo,int dataType,byte[] key,int keyLength)
    {
    	boolean result = false;
    	
    	
		if(playNo <= 0 || playNo > mPlayerNum)
		{
			Log.e(TAG,"setPlayDecrypkey() MediaPlayer No is error!");
			return result;
		}
		
		if(null == key || 0 == keyLength)
		{
			Log.e(TAG,"setPlayDecrypkey() key is null and length error!");
			return result;
		}
		
		if(!setDecryptkey(playNo,dataType,keyLength,key))
		{
			Log.e(TAG,"setPlayDecrypkey() failed! and Error code: " + String.format("%x", getErrorCode()));
			return result;
		}
		
		
		result = true;
        return result;
    }
    
    /**
     * Fills the caller-supplied TimeInfo through the library; it is not created here.
     */
    public boolean getPlayTime(int playNo,TimeInfo time)
    {
    	boolean result = false;
    	
		if(playNo <= 0 || playNo > mPlayerNum)
		{
			Log.e(TAG,"getPlayTime() MediaPlayer No is error!");
			return result;
		}
		
		if(!getOSDTime(playNo, time))
		{
			Log.e(TAG,"getPlayTime() getOSDTime failed!");
			return result;
		}
		
		
		result = true;
        return result;
    }
    
    /**
     * Keeps at most one player's sound on. If the requested state already holds, it returns true
     * without touching AudioPlay. Otherwise it turns off the previously current player, sets the
     * new state, and resumes or pauses AudioPlay. Example: player 2 on, then (3,true) sets 2 to
     * false, 3 to true, current to 3, and calls play.
     */
    public boolean soundSwtich(int playNo,boolean soundOn)
    {
    	boolean result = false;

		if(playNo <= 0 || playNo > mPlayerNum)
		{
			Log.e(TAG,"soundSwtich() MediaPlayer No is error!");
			return result;
		}
    	
    	if(soundOn == (boolean)mAudioState.get(playNo))
    	{
    		result = true;
    		return result;
    	}
    	
    	mAudioState.put(mCurrentAudioPlayId, false);
    	mAudioState.put(playNo, soundOn);
        mCurrentAudioPlayId = playNo;
        
        if(soundOn)
        {
            mAudioPlay.play();
        }
        else
        {
            mAudioPlay.pause();
        }
        
    	result = true;
    	return result;
    }
    
    //interface implements
    @Override
    public void onPlayerMessages(int PlayerNo,int messages)
    {
    	 // Forwards library messages unchanged to the listener set by setMessageListener.
    	 msgObserver.onPlayerMessages(PlayerNo, messages);
    }
    
    
    @Override
    public void onDisplayData(int PlayerNo,int width,int height,ByteBuffer newData)
    {
    	getVideoPlayData(PlayerNo,width,height,newData);
    }
    
    /**
     * PlayerNo is zero-based here, hence the +1 map key. AudioPlay is reinitialized only when the
     * format differs from the stored one; the stored format starts at zeros, so the first packet
     * always initializes it. On failure it returns before updating the stored format, so the next
     * packet retries.
     */
    @Override
    public void onDecodeData(int PlayerNo,byte[] audioData,int size,int sampleRate,int channelConfig,int encodingPcmBit)
    {
        if((((mSampleRate != sampleRate) || (mChannelConfig != channelConfig) || (mEncodingPcmBit != encodingPcmBit)))
        		&& (!mAudioPlay.initialize(sampleRate, channelConfig, encodingPcmBit)))
        {
            Log.e(TAG,"onDecodeData() mAudioPlay initialize failed!");
            return;
        }
        
        if(null != mAudioState && (boolean)mAudioState.get(PlayerNo + 1))
        {
            audioPlay(audioData,size);
        }      
        
        // Recorded only after a successful initialize or an unchanged format.
        mSampleRate = sampleRate;
        mChannelConfig = channelConfig;
        mEncodingPcmBit = encodingPcmBit;
    }
    
    // libMPCtrl and libSimplePlayer are not shipped: the methods below that the player uses run on
    // the stand-in SimplePlayerLib (stubs/), the others stay native and unbound.
    private boolean initialize(int playerNum) { return SimplePlayerLib.initialize(playerNum); }
    
    private native boolean release();
   
    private native boolean openFile(int playNo,byte[] filePath);
    
    /**
     * The stream type is not passed on to the library.
     */
    private boolean inputStreamData(int streamNo,int streamType,byte[] streamData,int streamLenth) { return SimplePlayerLib.inputStreamData(streamNo, streamData, streamLenth); }
    
    /**
     * Only the player number reaches the library; the header was already checked by
     * openMediaStream.
     */
    private boolean openStream(int playNo, int dataType, byte[] headData, int headLenth) { return SimplePlayerLib.openStream(playNo); }
    
    private native boolean getOSDTime(int playNo,TimeInfo playTime);

    /**
     * The port argument is dropped; playerId, quality and the buffer go to the library.
     */
    private int getPictureData(int playerId,int port,int quality,byte[] pictureData,int length) { return SimplePlayerLib.getPictureData(playerId, quality, pictureData, length); }

    /**
     * Only the player id and the FrameInfo to fill are passed on.
     */
    private boolean getCurrentFrameInfo(int playerId,FrameInfo frameInfo,int length) { return SimplePlayerLib.getCurrentFrameInfo(playerId, frameInfo); }
  
    private native boolean setDecryptkey(int playNo,int type,int enc_keyLen,byte[] enc_key);
  
    private boolean play(int playNo) { return SimplePlayerLib.play(playNo); }
  	
    private native boolean pause(int playNo);
  	
    private boolean stop(int playNo) { return SimplePlayerLib.stop(playNo); }
  
    private boolean closeMediaPlayer(int playNo) { return SimplePlayerLib.closeMediaPlayer(playNo); }
    
    private native boolean openAudio(int playNo);
  	
    private native boolean closeAudio(int playNo);
  
    private boolean playerRegisterDecode(PlayerCallBack.PlayerDecodeCB donCB) { return SimplePlayerLib.playerRegisterDecode(donCB); }
  
    private boolean playerRegisterDisplay(PlayerCallBack.PlayerDisplayCB donCB) { return SimplePlayerLib.playerRegisterDisplay(donCB); }
  
    private native boolean playerRegisterDrawCB(PlayerCallBack.PlayerDrawCB donCB);
  
    private native boolean playerRegisterMessage(PlayerCallBack.PlayerMessagesCB donCB);
    
    /**
     * Used only to add a hex code to error logs.
     */
    private int getErrorCode() { return SimplePlayerLib.getErrorCode(); }
    
    private void audioPlay(byte[] audioData,int size)
    {

    	// Does nothing until initializeCluster has fetched AudioPlay.
    	if(null != mAudioPlay)
    	{
    		mAudioPlay.inputAudioData(audioData, audioData.length);
    	}
    	return;
    }
    
    /**
     * PlayerNo is zero-based: it indexes the size arrays directly and the maps with +1. A null
     * buffer clears the size so videoPlay skips the player. Frames for stopped players are
     * dropped. Otherwise the buffer reference is stored as given, together with its size.
     */
    private void getVideoPlayData(int PlayerNo,int width,int height,ByteBuffer newData)
    {
    	if(PlayerNo < 0 || width <= 0 || height <= 0)
    	{
    		Log.e(TAG,"getVideoPlayData() index: " + PlayerNo + "data: " + newData + "width: " + width + "height: " + height);
    		return;
    	}
    	
    	if(null == newData)
    	{
    		mVideoHeight[PlayerNo] = 0;
    		mVideoWidth[PlayerNo] = 0;
    		mVideoData.put(PlayerNo + 1, newData);
    		Log.e(TAG,"getVideoPlayData() Video Data is null!");
    		return;
    	}
    	
    	if((boolean)mPlayerState.get(PlayerNo + 1))
        {
            return;
    	}
    
    	mVideoHeight[PlayerNo] = height;
    	mVideoWidth[PlayerNo] = width;
    	mVideoData.put(PlayerNo + 1, newData);
    }
    
    /**
     * Draws one player's newest frame, taking the zero-based index. It returns without locking a
     * canvas when there is no frame size, view, holder, rect or paint, or when lockCanvas gives
     * null because the surface is not ready. Once a canvas is locked, it is always posted back.
     */
    private void videoPlay(int PlayerNo)
    {
    	Bitmap bitmap = null;
    	
    	if(PlayerNo < 0)
    	{
    		Log.e(TAG,"videoPlay() index error: " + PlayerNo);
    		return;
    	}
    	
    	if(mVideoWidth[PlayerNo] <= 0 || mVideoHeight[PlayerNo] <= 0)
    	{
    	    return;
    	}

    	SurfaceView surfaceView = (SurfaceView)mPlayerTagPairs.get(PlayerNo + 1);
		if(null == surfaceView)
		{
			Log.e(TAG,"videoPlay() surfaceView is null and The viewID is worng: " + (PlayerNo + 1));
			return;
		}
    	
        SurfaceHolder viewSurfaceHolder = surfaceView.getHolder();
     
        if(null == viewSurfaceHolder)
        {
            Log.e(TAG,"videoPlay() viewHolder is null!");
            return;
        }
        
        
        Rect newRect = (Rect)mViewRectPairs.get(PlayerNo + 1);
        if(null == newRect)
        {
        	Log.e(TAG,"VideoPlay() Rect is null!");
        	return;
        }
        
        Paint newPaint = (Paint)mViewPaintPairs.get(PlayerNo + 1);
        if(null == newPaint)
        {
        	Log.e(TAG,"VideoPlay() Paint is null!");
        	return;
        }
        
        Canvas canvas = viewSurfaceHolder.lockCanvas();
        if(canvas == null)
        {
            return;
        }

        // A frame is drawn only for a playing player with a stored buffer; any other case falls
        // through to the grey fill.
        if((!(boolean)mPlayerState.get(PlayerNo + 1)) && (null != mVideoData.get(PlayerNo + 1)))
		{
        	try
        	{
        		// RGB_565 uses 2 bytes per pixel, so a 320x240 frame needs at least 153600 bytes
        		// in the buffer; too few bytes make the copy throw, and the RuntimeException
        		// handler below catches it.
        		bitmap = Bitmap.createBitmap(mVideoWidth[PlayerNo], mVideoHeight[PlayerNo], Bitmap.Config.RGB_565);
        		
        		if(null != bitmap)
        		{
        			synchronized (this)
        			{
        				ByteBuffer nowData = (ByteBuffer) mVideoData.get(PlayerNo + 1);
        				if(null != nowData)
        				{
        				// Rewinding sets the position back to 0, so the same buffer can be copied
        				// again on each refresh.
        				nowData.rewind();
        				bitmap.copyPixelsFromBuffer(nowData);
        				}
        			}

		        	// The destination rect is reset to the view's current size on every draw, so
		        	// the frame is scaled to fill the view.
		        	newRect.set(0, 0, surfaceView.getWidth(), surfaceView.getHeight());
		            canvas.drawBitmap(bitmap, null, newRect, newPaint);
        			
		            bitmap.recycle();
		            
		            // Sends message 1 once per start, on the first frame actually drawn.
		            if(!((boolean)mCanvasFirstDraw.get(PlayerNo + 1)) && (null != msgObserver))
		            {
		            	msgObserver.onPlayerMessages(PlayerNo + 1, 1);
		            	mCanvasFirstDraw.put(PlayerNo + 1, true);
		            }
        		}
        	}
        	catch(OutOfMemoryError ex)
        	{
        		ex.printStackTrace();
        		if(null != bitmap)
        		{
        			bitmap.recycle();
        		}
        		canvas.drawColor(Color.rgb(66, 66, 66));
        	}
        	catch(ClassCastException ex)
        	{
        		ex.printStackTrace();
        		if(null != bitmap)
        		{
        			bitmap.recycle();
        		}
        		canvas.drawColor(Color.rgb(66, 66, 66));
        		mVideoData.put(PlayerNo + 1, null);
        	}
        	catch(RuntimeException ex)
        	{
        		ex.printStackTrace();
        		if(null != bitmap)
        		{
        			bitmap.recycle();
        		}
        		
        		canvas.drawColor(Color.rgb(66, 66, 66));
        		mVideoData.put(PlayerNo + 1, null);
        	}    		
		}
        else
        {
            canvas.drawColor(Color.rgb(66, 66, 66));
        }
    	viewSurfaceHolder.unlockCanvasAndPost(canvas);
    }
    
    /**
     * Called by the refresh thread. For each 1-based player number it draws playing players using
     * index i-1. For stopped players it clears the size and frame, so a stale frame is not shown
     * after the next start.
     */
    final void flashAllScreen()
    {
    	for (int i = 1; i <= mPlayerNum; i++)
    	{
    		if (!(boolean)mPlayerState.get(i))
    		{
    			videoPlay(i - 1);
    		}
    		else
    		{
    			mVideoHeight[i - 1] = 0;
    			mVideoWidth[i - 1] = 0;
    			mVideoData.put(i, null);
    		}
    	}
    }

    /**
     * Refresh loop run on its own thread: it redraws all views roughly 20 times a second until
     * mExitPlayer is set. Any exception is printed and the loop goes on.
     */
    static class reflash
      implements Runnable
    {
      final PlayerCluster playerCluster;

      reflash(PlayerCluster cluster)
      {
        this.playerCluster = cluster;
      }

      @Override
      public void run()
      {
        // Redraw all views every 50 ms until the player is closed
        while (!this.playerCluster.mExitPlayer)
        {
          try
          {
            this.playerCluster.flashAllScreen();
            Thread.sleep(50L);
          }
          catch (InterruptedException e)
          {
            e.printStackTrace();
          }
          catch (Exception e)
          {
            e.printStackTrace();
          }
        }
        return;
      }
    }
}
