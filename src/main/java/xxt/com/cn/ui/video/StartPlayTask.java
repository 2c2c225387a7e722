package xxt.com.cn.ui.video;

/**
 * 停下视频流和播放（在自己的线程里），发 3
 */
class StartPlayTask implements Runnable {
	private final PlayVideo video;

	StartPlayTask(PlayVideo video) {
		this.video = video;
	}

	@Override
	public void run() {
		PlayVideo.stopRtsp(video);
		PlayVideo.stopPlayback(video);
		video.previewActive = false;
		PlayVideo.sendUiMessage(video, 3);
	}
}
