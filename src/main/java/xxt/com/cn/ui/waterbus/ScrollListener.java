package xxt.com.cn.ui.waterbus;

/**
 * ScrollLayout 翻页的监听（ScrollLayout 留有该字段，没有设置它的地方）
 */
interface ScrollListener {
}
