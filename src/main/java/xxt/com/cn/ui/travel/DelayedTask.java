package xxt.com.cn.ui.travel;

/**
 * 关掉行车方案的加载提示
 */
class DelayedTask implements Runnable {
	private final TravelScheme scheme;

	DelayedTask(TravelScheme scheme) {
		this.scheme = scheme;
	}

	@Override
	public void run() {
		scheme.hideLoading();
	}
}
