package xxt.com.cn.query.model;

import java.util.List;

/**
 * 一个停车场收费标准：标题、表头、表格各行、备注和适用地址
 */
public class FeeStandard {
	private final String title;
	private final List<String> headers;
	private final List<List<String>> rows;
	private final String remark;
	private final String address;

	public FeeStandard(String title, List<String> headers, List<List<String>> rows, String remark, String address) {
		this.title = title;
		this.headers = headers;
		this.rows = rows;
		this.remark = remark;
		this.address = address;
	}

	public String getTitle() {
		return title;
	}

	public List<String> getHeaders() {
		return headers;
	}

	public List<List<String>> getRows() {
		return rows;
	}

	public String getRemark() {
		return remark;
	}

	public String getAddress() {
		return address;
	}
}
