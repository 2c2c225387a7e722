package xxt.com.cn.base.ui.dslv;

/**
 * 行的文字，代替默认的列
 */
public interface LabelProvider {
	CharSequence getLabel();
}
