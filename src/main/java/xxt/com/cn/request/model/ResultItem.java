package xxt.com.cn.request.model;

/**
 * 服务器的主页设置
 */
public class ResultItem {
	/** 主页广告页的地址 */
	public String adUrl;
	/** "1" 时显示广告页 */
	public String adFlag;
}
