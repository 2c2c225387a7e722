package xxt.com.cn.basic.storage;

/**
 * 主页的一个功能：名称、图标、打开的界面类名和带给它的参数
 */
public class FunctionItem {
	String name;
	String icon;
	String className;
	String typeKey;
	String typeValue;
	boolean visible;

	public final String getName() {
		return name;
	}

	/** 图标的 drawable 名 */
	public final String getIcon() {
		return icon;
	}

	public final String getClassName() {
		return className;
	}

	public final String getTypeKey() {
		return typeKey;
	}

	public final String getTypeValue() {
		return typeValue;
	}

	public final boolean isVisible() {
		return visible;
	}

	public final void setVisible(boolean visible) {
		this.visible = visible;
	}
}
