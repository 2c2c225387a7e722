package xxt.com.cn.ui.news;

/**
 * 在界面线程重建列表
 */
class RefreshTitlesTask implements Runnable {
	private final NewsTitle title;

	RefreshTitlesTask(NewsTitle title) {
		this.title = title;
	}

	@Override
	public void run() {
		title.setupAdapter();
	}
}
