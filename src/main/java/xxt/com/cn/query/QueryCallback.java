package xxt.com.cn.query;

/**
 * 向服务器查询的结果通知，在界面线程调用。结果数据从查询对象本身读取
 */
public interface QueryCallback {
	/**
	 * @param result 服务器的结果代码：1 成功，0 没有数据，负数为失败；-9 为连不上服务器
	 * @param message 服务器的说明，失败时给用户看
	 */
	void onQueryComplete(int result, String message);
}
