package xxt.com.cn.ui.video;

import xxt.com.cn.query.QueryCallback;

/**
 * 路段加载完：显示带索引条的列表
 */
class RoadListCallback implements QueryCallback {
	private final TrafficVideo video;

	RoadListCallback(TrafficVideo video) {
		this.video = video;
	}

	@Override
	public void onQueryComplete(int result, String message) {
		if (result != 1) {
			video.showMessage("路况视频", message);
			return;
		}
		video.roadNames = video.roadService.getRoadNames();
		video.roadUrls = video.roadService.getRoads();
		TrafficVideo.showRoadList(video);
	}
}
