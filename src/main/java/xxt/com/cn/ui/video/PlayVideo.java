/*
 * An activity that plays one road's RTSP video stream. onCreate reads the "roadname" and "url"
 * extras, creates a PlayHandler to receive UI message codes, runs initPlayer, and then calls
 * startPreview. initPlayer sets up the PlayerCluster on port 1 and creates an RtspClient.
 * startPreview and startPlay each run their work on a new thread (StartPreviewTask or
 * StartPlayTask), so state changes reach the UI through postMessage. The static helpers take the
 * activity as an argument and start or stop the RTSP engine and the player. rtspClientDataCallBack
 * pushes each received chunk into the player. onDestroy calls startPlay and then starts a
 * ReleasePreviewTask thread.
 */
package xxt.com.cn.ui.video;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.VelsaRix.Player.PlayerCallBack;
import org.VelsaRix.Player.PlayerCluster;
import org.gallador.rtspclient.RtspClient;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.util.NetworkChecker;
import xxt.com.cn.ui.MessageDialog;
import xxt.com.cn.ui.share.ShareByWeibo;

/**
 * 视频播放类
 */
public class PlayVideo extends BasicActivity implements PlayerCallBack.PlayerMessagesCB,
PlayerCallBack.PlayerTakePicCB, RtspClient.MRtspClientObserver {
	String url = "";
	private String roadName;
	private boolean playing = false;
	/* 传递消息标志 */
	private final int code0 = 0;
	private final int code1 = 1;
	private final int code2 = 2;
	private final int code3 = 3;
	private final int code4 = 4;
	private final int code5 = 5;
	private final int code6 = 6;
	private final int code7 = 7;
	private final int code8 = 8;
	private final int code9 = 9;
	private final int code10 = 10;
	private final int code11 = 11;
	private final int code12 = 12;
	private final int code13 = 13;
	/**
	 * This is the same value that rtspClientDataCallBack writes back into retryCount after each
	 * chunk.
	 */
	private final int defaultRetryCount = 10;
	private final int playerPort = 1;
	/**
	 * The number of failed inputMediaData attempts still allowed for the current chunk.
	 */
	private int retryCount = 10;
	/**
	 * Built by initPlayer; startPlayback does nothing while it is null.
	 */
	byte[] streamHeader = null;
	boolean loading = false;
	private Handler uiHandler = null;
	CountDownTimer timer = null;
	PlayerCluster player = null;
	private SurfaceView surfaceView = null;// 视频
	RtspClient rtspClient = null;
	private Thread previewThread = null;
	private Thread playThread;
	private Thread releaseThread;
	private ImageView snapshotView;
	/**
	 * A value of -1 means no RTSP engine exists; stopRtsp resets it to this after it releases the
	 * engine.
	 */
	int rtspClientId = -1;
	/**
	 * 0 selects RTP over UDP and 1 selects RTP over TCP in startRtsp.
	 */
	int streamType = 0;
	boolean initialized;
	protected boolean previewActive;
	protected boolean engineReady;
	protected boolean stopping;

	/**
	 * 发送Message消息
	 * 
	 * @param what
	 */
	private void postMessage(int what) {
		// This can run on worker threads; sending the message hands the code to uiHandler, which
		// is null until onCreate assigns it.
		Message msg = new Message();
		msg.what = what;
		uiHandler.sendMessage(msg);
	}

	/**
	 * The dialog is dismissed only while the activity is not finishing. The message dialog and the
	 * startPlay call still run in either case.
	 */
	static void showErrorAndStop(PlayVideo video, int messageId) {
		if (!video.isFinishing()) {
			video.dismissDialog(0);
			video.loading = false;
		}
		video.showMessageDialog(video.getString(messageId));
		video.startPlay();
	}

	/**
	 * Cancelling first makes sure only one PlayTimeoutTimer is ever live, so a call during a
	 * countdown starts the timeout again from the beginning.
	 */
	static void restartTimer(PlayVideo video) {
		if (video.timer != null) {
			video.timer.cancel();
			video.timer = null;
		}
		video.timer = new PlayTimeoutTimer(video);
		video.timer.start();
	}

	static void sendUiMessage(PlayVideo video, int what) {
		video.postMessage(what);
	}

	static void noop() {
	}

	/**
	 * 显示回退对话框
	 * 
	 * @param message
	 *            为提示信息
	 */
	final void showMessageDialog(String message) {
		// The dialog's only button runs a BackToListListener for this activity.
		MessageDialog dialog = new MessageDialog(PlayVideo.this,
				"提示信息", message);
		dialog.setNeutralButton("返回视频列表", new BackToListListener(PlayVideo.this));
		dialog.show();
	}

	/**
	 * 开始预览
	 * 
	 * 
	 */
	private void startPreview() {
		// Does nothing while a preview is already active. If the player has not been initialized,
		// it tries again here, and on failure it returns without starting a thread. The playing
		// flag ends up false on every path.
		if (!previewActive) {
			postMessage(code4);
			if (!initialized) {
				initialized = initPlayer();
				if (!initialized) {
					playing = false;
					return;
				}
			}
			this.previewThread = new Thread(null, new StartPreviewTask(this),
			"StartPreviewThread");
			previewThread.start();
		}
		playing = false;
	}

	/**
	 * 开始播放
	 */
	final void startPlay() {
		// No thread is started once stopping is set, but playing is still set to true.
		if (!this.stopping) {
			postMessage(code5);
			playThread=new Thread(null, new StartPlayTask(this),"");
			playThread.start();
		}
		playing = true;
	}

	static void stopRtsp(PlayVideo video) {
		// The id check makes repeated calls harmless: after the first call the id is -1 and
		// nothing is stopped twice.
		if (video.rtspClient != null && video.rtspClientId >= 0) {
			video.rtspClient.stopRtspProc(video.rtspClientId);
			video.rtspClient.releaseEngineer(video.rtspClientId);
			video.rtspClientId = -1;
		}
	}

	static void stopPlayback(PlayVideo video) {
		// A log line is written only when stopPlayer reports failure.
		if (video.player != null && !video.player.stopPlayer(1)) {
			video.logger.debug("stopPlayback() PlayerEngine stop!");
		}
	}

	/**
	 * 初始化播放器资源
	 * 
	 * @return boolean
	 */
	private boolean initPlayer() {
		// Each setup step runs only if every earlier step succeeded. The player steps are
		// creation, initializeCluster, setPlayviewTag on the surface, setPicListener and
		// setMessageListener. If a player step fails, the player is released and code 400 is
		// posted. If an RTSP step fails, both the player and the RTSP library are released and
		// code 403 is posted. It returns true only when the player and the RtspClient are both
		// ready.
		boolean mResult = false;

		postMessage(code4);
		// A 40-byte header whose fixed bytes are set below; startPlayback passes it to
		// openMediaStream with length 40.
		streamHeader = new byte[40];
		for (int i = 0; i < 40; ++i) {
			streamHeader[i] = 0;
		}
		streamHeader[0] = 73;
		streamHeader[1] = 77;
		streamHeader[2] = 75;
		streamHeader[3] = 72;
		streamHeader[4] = 1;
		streamHeader[5] = 1;
		streamHeader[8] = 4;
		streamHeader[11] = 1;

		/* 1.初始化Player */
		boolean ret = true;

		this.player = PlayerCluster.getInstance();

		if (this.player == null) {
			ret = false;
			logger.debug("mPlayerEngine new failed!");
		}

		if (ret == true) {
			ret = this.player.initializeCluster(1, this);
			if (!ret) {
				logger.debug("PlaySDKInit is failed!");
				ret = false;
			}
		}

		if (ret == true) {
			ret = this.player.setPlayviewTag(surfaceView, 1);
			if (!ret) {
				logger.debug("initPlayback() mPlayerEngine setPlayviewTag failed!");
				ret = false;
			}
		}

		if (ret == true) {
			ret = this.player.setPicListener(this);
			if (!ret) {
				logger.debug("initPlayback() mPlayerEngine setPicListener failed!");
				ret = false;
			}
		}

		if (ret == true) {
			/* 将listener，成员变量指向this对象 */
			this.player.setMessageListener(this);
		}

		if (ret == false) {
			releasePlayer();
			postMessage(400);
		} else {
			/* 2.初始化Rtsp客户端 */
			ret = RtspClient.initLib();
			if (!ret) {
				logger.debug("RtspClient.initLib Failed");
				ret = false;
			} else {
				this.rtspClient = new RtspClient();
				if (this.rtspClient != null) {
					ret = true;
				} else {
					logger.debug("new RtspClient Failed");
					ret = false;
				}
			}

			if (ret == false) {
				releasePlayer();
				releaseRtsp();
				postMessage(403);
			} else {
				mResult = true;
			}
		}

		return mResult;
	}

	/**
	 * 释放播放器资源
	 */
	final void releasePlayer() {
		if (this.player != null) {
			this.player.releaseCluster();
		}
	}

	/**
	 * Opens the media stream on port 1 with streamHeader, and then starts the player. A failed
	 * open closes the player and a failed start stops it, so the result is true only when both
	 * succeed.
	 */
	static boolean startPlayback(PlayVideo video) {
		boolean result = false;
		if (video.player != null && video.streamHeader != null) {
			if (!video.player.openMediaStream(1, 0, video.streamHeader, 40)) {
				video.logger.debug("fPlayDataCallBack() openMediaStream erro...");
				video.player.closePlayer(1);
			} else if (!video.player.startPlayer(1)) {
				video.logger.debug("fPlayDataCallBack() mPlayerEngine startPlayer failed!");
				video.player.stopPlayer(1);
			} else {
				result = true;
			}
		}
		return result;
	}

	final void releaseRtsp() {
		RtspClient.finiLib();
		this.rtspClient = null;
	}

	/**
	 * Any streamType other than 0 or 1 creates no engine and leaves rtspClientId as it was. The
	 * stream is started only when the id is non-negative, and the result is true only if
	 * startRtspProc accepts the url.
	 */
	static boolean startRtsp(PlayVideo video) {
		boolean result = false;
		if (video.rtspClient == null) {
			video.logger.debug("rtspClient is null");
		} else {
			if (video.streamType == 1) {
				video.rtspClientId = video.rtspClient.createEngineer(video, RtspClient.RTP_OVER_TCP);
			}
			if (video.streamType == 0) {
				video.rtspClientId = video.rtspClient.createEngineer(video, RtspClient.RTP_OVER_UDP);
			}
			video.logger.debug("mStreamType: " + video.streamType + "rtspClientId: " + video.rtspClientId);
			if (video.rtspClientId >= 0) {
				if (!video.rtspClient.startRtspProc(video.rtspClientId, video.url)) {
					video.logger.debug("Rtsp Error Code: " + video.rtspClient.getLastError());
				} else {
					result = true;
				}
			}
		}
		return result;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.play_video);
		roadName = getExtra("roadname");
		url = getExtra("url");
		TextView titleView = (TextView) findViewById(R.id.title_text);
		titleView.setText(roadName);
		surfaceView = ((SurfaceView) findViewById(R.id.livebackView));
		snapshotView = ((ImageView) findViewById(R.id.snapshot_view));
		uiHandler = new PlayHandler(this);
		/* 初始化播放器 */
		initialized = initPlayer();
		if (initialized) {
			startPreview();
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		ProgressDialog dialog = null;
		switch (id) {
		case 0:
			dialog = new ProgressDialog(this);
			dialog.setTitle(getString(R.string.dialog_title_init_playback));
			dialog.setMessage(getString(R.string.dialog_tip_please_wait));
			dialog.setIndeterminate(true);
			dialog.setCancelable(false);
			break;
		case 1:
			dialog = new ProgressDialog(this);
			dialog.setTitle(getString(R.string.dialog_title_join_live));
			dialog.setMessage(getString(R.string.dialog_tip_please_wait));
			dialog.setIndeterminate(true);
			dialog.setCancelable(false);
			break;
		case 2:
			dialog = new ProgressDialog(this);
			dialog.setTitle(getString(R.string.dialog_title_bind_channel));
			dialog.setMessage(getString(R.string.dialog_tip_please_wait));
			dialog.setIndeterminate(true);
			dialog.setCancelable(false);
			break;
		case 3:
			dialog = new ProgressDialog(this);
			dialog.setTitle(getString(R.string.dialog_title_leave_live));
			dialog.setMessage(getString(R.string.dialog_tip_please_wait));
			dialog.setIndeterminate(true);
			dialog.setCancelable(false);
			break;
		case 11:
			dialog = new ProgressDialog(this);
			dialog.setMessage("SDCard Checking");
			dialog.setCancelable(false);
		}
		return dialog;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		startPlay();
		if (!isFinishing()) {
			showDialog(3);
		}
		this.releaseThread = new Thread(null, new ReleasePreviewTask(this),
		"releasePreviewThread");
		this.releaseThread.start();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Back finishes the activity, and every other key is left alone.
		case KeyEvent.KEYCODE_BACK:
	
			finish();
			break;
		default:
			break;
		}
		return false;// 返回true就拦截了事件的传递
	}

	/**
	 * 视频播放与暂停
	 * 
	 * @param view
	 */
	public void toPlayOrPause(View view) {
		if (playing) {
			startPreview();
		} else {
			startPlay();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.VelsaRix.Player.PlayerCallBack.PlayerTakePicCB#onPicData(int, byte[],
	 * int)
	 */
	@Override
	public void onPicData(int picId, byte[] picData, int picSize) {
		// The snapshot always goes to the same file, TrafficVideo.png under weiboShare on external
		// storage, and any older copy is deleted first. All of picData is written and picSize is
		// not used. The file is then read back as the snapshot background. Any exception is logged
		// and a storage hint is shown.
		try {

			String fileName = "TrafficVideo";
			File destDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/weiboShare/");
			File picPath = new File(destDir.getAbsolutePath()+"/" +fileName +".png");
			if (!destDir.exists()) {
				destDir.mkdirs();
			} 
			if (picPath.exists()) {
				picPath.delete();
			}
			picPath.createNewFile();

			FileOutputStream fos = new FileOutputStream(picPath);
			fos.write(picData, 0, picData.length);
			fos.close();
			Drawable bd= BitmapDrawable.createFromPath(destDir.getAbsolutePath()+"/" +fileName +".png");
			snapshotView.setBackgroundDrawable(bd);

		} catch (Exception e) {
			logger.debug("视频截图异常",e);
			showLoadingMessage("视频截图异常，请检查手机存储卡。");
		}
	}

	@Override
	public void onPlayerMessages(int playHandle, int message) {
		// Only player message 1 is passed on to the UI, as code0; all other messages are dropped.
		if (message == 1) {
			postMessage(code0);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.gallador.rtspclient.RtspClient.MRtspClientObserver#rtspClientDataCallBack
	 * (int, int, byte[], int, int)
	 */
	@Override
	public void rtspClientDataCallBack(int handle, int dataType, byte[] rawData,
			int dataLength, int userData) {
		// retry feeding the data until the player accepts it or the retries run out
		while (!this.player.inputMediaData(1, 1, rawData, dataLength)) {
			// With retryCount at 10, ten failed attempts bring it to 0 and the chunk is dropped.
			// Resetting it to 10 afterwards gives each new chunk its own full budget.
			this.retryCount = (-1 + this.retryCount);
			if (this.retryCount <= 0) {
				break;
			}
		}
		this.retryCount = 10;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.gallador.rtspclient.RtspClient.MRtspClientObserver#rtspClientMsgCallBack
	 * (int, int, int, int)
	 */
	@Override
	public void rtspClientMsgCallBack(int handle, int msgType, int param1, int param2) {
	}
	
	/**
	 *分享至新浪微波
	 */
	public void shareOnWeibo(View view) {
	
		try {
			// This only asks the player for a picture; the image itself arrives later through
			// onPicData. The placeholder image set below is what shows until then.
			player.takePicture(1);
			surfaceView.setVisibility(View.GONE);
			NetworkChecker networkChecker = new NetworkChecker(this);
			boolean b =  networkChecker.isConnected();
			
			snapshotView.setBackgroundResource(R.drawable.snapshort);
			surfaceView.setVisibility(View.VISIBLE);
			// The share screen opens only when a network connection is present, and it receives
			// the road name inside the "content" extra.
			if(b){
				Class<?> shareClass = ShareByWeibo.class;
				String content = "分享["+this.roadName+"]路况视频信息";
				String[] keys ={"content"};
				String[] values = {content};
				startActivityWithArrays(shareClass, keys,values);
			}
			
		} catch (Exception e) {
			snapshotView.setBackgroundResource(R.drawable.snapshort);
			surfaceView.setVisibility(View.VISIBLE);
			logger.debug("截屏异常",e);
			showLoadingWithTitle("提示信息", "视频截图异常，请确认视频播放正常。");
		}
	}
}
