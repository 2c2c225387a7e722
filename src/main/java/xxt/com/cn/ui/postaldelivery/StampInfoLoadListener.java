package xxt.com.cn.ui.postaldelivery;

import xxt.com.cn.query.QueryCallback;

/**
 * 一页邮票查完：第一页替换列表，之后的页接在后面
 */
class StampInfoLoadListener implements QueryCallback {
	private final StampInfo info;

	StampInfoLoadListener(StampInfo info) {
		this.info = info;
	}

	@Override
	public void onQueryComplete(int result, String message) {
		if (result != 1) {
			info.showMessage("邮票查询", message);
			return;
		}
		StampInfo.setStamps(info, info.stampQuery.getResults());
		StampInfo.showStamps(info);
	}
}
