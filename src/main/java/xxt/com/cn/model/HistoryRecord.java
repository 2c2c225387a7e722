package xxt.com.cn.model;

/**
 * 一条查询历史
 */
public class HistoryRecord {
	private final int id;

	public HistoryRecord(int id) {
		this.id = id;
	}

	public final int getId() {
		return id;
	}
}
