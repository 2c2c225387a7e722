package xxt.com.cn.base.ui.dslv;

/**
 * 绑定行视图前的过滤：返回 true 时不做默认的绑定
 */
public interface BindFilter {
	boolean isFiltered();
}
