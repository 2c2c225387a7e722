package xxt.com.cn.data;

/**
 * 的士界面的查询记录（界面只建了它，没有用）
 */
public class SearchStore {
}
