package xxt.com.cn.ui.video;

/**
 * 列表跳到以选中字母开头的第一个路段
 */
class IndexSelectHandler implements IndexPositionListener {
	private final TrafficVideo video;

	IndexSelectHandler(TrafficVideo video) {
		this.video = video;
	}

	@Override
	public void onIndexSelected(String index) {
		int position = video.roadService.getFirstPosition(index);
		if (position >= 0)
			video.indexLayout.listView.setSelection(position);
	}
}
