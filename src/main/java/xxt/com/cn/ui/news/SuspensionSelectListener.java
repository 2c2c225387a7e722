package xxt.com.cn.ui.news;

/**
 * 换了地区：按新的地区重新加载新闻标题
 */
class SuspensionSelectListener implements SuspensionListener {
	private final NewsTitle title;

	SuspensionSelectListener(NewsTitle title) {
		this.title = title;
	}

	@Override
	public void onRegionSelected(String region) {
		title.suspensionContent = region;
		title.loadData();
	}
}
