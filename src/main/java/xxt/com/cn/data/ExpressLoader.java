package xxt.com.cn.data;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import xxt.com.cn.data.entity.ExpressCompany;
import xxt.com.cn.query.QueryCallback;

/**
 * 可查询的快递公司（接口 expressCompanies）；设好回调后发出请求
 */
public class ExpressLoader {
	private final ListLoader loader = new ListLoader("expressCompanies", "companies");

	public ExpressLoader(Context context) {
	}

	/** 清掉上次的结果 */
	public final void load() {
		loader.items = new JSONArray();
	}

	public final void setCallback(QueryCallback callback) {
		loader.query(callback);
	}

	public final boolean isRunning() {
		return loader.isRunning();
	}

	public final List<ExpressCompany> getCompanies() {
		List<ExpressCompany> companies = new ArrayList<ExpressCompany>();
		for (int i = 0; i < loader.items.length(); i++) {
			JSONObject company = loader.items.optJSONObject(i);
			companies.add(new ExpressCompany(company.optString("name"), company.optString("code")));
		}
		return companies;
	}
}
