package xxt.com.cn.ui.video;

/**
 * 一个路段的视频
 */
public class RoadVideoInfo {
	private final String url;

	public RoadVideoInfo(String url) {
		this.url = url;
	}

	/** RTSP 地址 */
	public final String getUrl() {
		return url;
	}
}
