package xxt.com.cn.ui.subway;

import java.util.ArrayList;
import java.util.List;

import xxt.com.cn.model.SubwayLine;

/**
 * 示意图上突出显示的线路：一条选中的线路，或一条路线乘坐的各线路
 */
public class HighlightHelper {
	private final List<String> lines = new ArrayList<String>();

	final void setLines(List<String> names) {
		lines.clear();
		lines.addAll(names);
	}

	/** 只突出 line；null 时不突出任何线路 */
	final void setLine(SubwayLine line) {
		lines.clear();
		if (line != null)
			lines.add(line.getName());
	}

	final boolean isHighlighted(SubwayLine line) {
		return lines.contains(line.getName());
	}
}
