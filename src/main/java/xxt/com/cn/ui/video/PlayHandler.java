package xxt.com.cn.ui.video;

import android.os.Handler;
import android.os.Message;

import xxt.com.cn.R;

/**
 * 播放页面的界面消息：4 准备中（等候框），1 已连上（开始等第一帧），0 第一帧到了，2 连不上，3 已停下，
 * 13 等第一帧超时，400 播放器初始化失败，403 视频流客户端初始化失败
 */
class PlayHandler extends Handler {
	private final PlayVideo video;

	PlayHandler(PlayVideo video) {
		this.video = video;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 4:
			if (!video.loading && !video.isFinishing()) {
				video.showDialog(0);
				video.loading = true;
			}
			break;
		case 1:
			PlayVideo.restartTimer(video);
			break;
		case 0:
			if (video.timer != null)
				video.timer.cancel();
			if (video.loading && !video.isFinishing()) {
				video.dismissDialog(0);
				video.loading = false;
			}
			break;
		case 2:
			PlayVideo.showErrorAndStop(video, R.string.video_connect_failed);
			break;
		case 3:
		case 5:
			if (video.timer != null)
				video.timer.cancel();
			break;
		case 13:
			PlayVideo.showErrorAndStop(video, R.string.video_timeout);
			break;
		case 400:
			PlayVideo.showErrorAndStop(video, R.string.video_player_failed);
			break;
		case 403:
			PlayVideo.showErrorAndStop(video, R.string.video_rtsp_failed);
			break;
		}
	}
}
