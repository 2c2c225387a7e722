package xxt.com.cn.ui.video;

import android.os.CountDownTimer;

/**
 * 连上视频流后等第一帧，超时发 13
 */
class PlayTimeoutTimer extends CountDownTimer {
	private final PlayVideo video;

	PlayTimeoutTimer(PlayVideo video) {
		super(20000, 1000);
		this.video = video;
	}

	@Override
	public void onTick(long millisUntilFinished) {
	}

	@Override
	public void onFinish() {
		PlayVideo.sendUiMessage(video, 13);
	}
}
