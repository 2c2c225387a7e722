package xxt.com.cn.ui.video;

/**
 * 离开页面时停下并释放视频流和播放器（在自己的线程里）
 */
class ReleasePreviewTask implements Runnable {
	private final PlayVideo video;

	ReleasePreviewTask(PlayVideo video) {
		this.video = video;
	}

	@Override
	public void run() {
		video.stopping = true;
		PlayVideo.stopRtsp(video);
		PlayVideo.stopPlayback(video);
		video.releasePlayer();
		video.releaseRtsp();
	}
}
