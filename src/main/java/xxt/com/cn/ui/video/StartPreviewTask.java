package xxt.com.cn.ui.video;

/**
 * 连上视频流并开始播放（在自己的线程里）；成功发 1，失败收回并发 2
 */
class StartPreviewTask implements Runnable {
	private final PlayVideo video;

	StartPreviewTask(PlayVideo video) {
		this.video = video;
	}

	@Override
	public void run() {
		if (PlayVideo.startPlayback(video) && PlayVideo.startRtsp(video)) {
			video.previewActive = true;
			PlayVideo.sendUiMessage(video, 1);
		} else {
			PlayVideo.stopRtsp(video);
			PlayVideo.stopPlayback(video);
			PlayVideo.sendUiMessage(video, 2);
		}
	}
}
