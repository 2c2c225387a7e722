package xxt.com.cn.query.data;

/**
 * 一条线路的上行和下行；没有的方向为 null
 */
public class LineDataSource {
	private final LineData upLine;
	private final LineData downLine;

	public LineDataSource() {
		this(null, null);
	}

	public LineDataSource(LineData upLine, LineData downLine) {
		this.upLine = upLine;
		this.downLine = downLine;
	}

	public final LineData getUpLine() {
		return upLine;
	}

	public final LineData getDownLine() {
		return downLine;
	}
}
