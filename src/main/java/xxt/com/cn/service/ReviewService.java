package xxt.com.cn.service;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import xxt.com.cn.query.QueryCallback;

/**
 * 指标审核结果（接口 quotaReview：通过时回答空文字，否则为未通过的原因），
 * 或二手车备案（接口 usedCar：车牌号和车主都相符时的备案情况）
 */
public class ReviewService extends SettingsStore {
	private String name = "quotaReview";
	private String text = "";

	public ReviewService(Context context) {
	}

	public final void setReviewQuery(String code) {
		name = "quotaReview";
		params.clear();
		params.put("code", code.trim());
	}

	public final void setUsedCarQuery(String plate, String owner) {
		name = "usedCar";
		params.clear();
		params.put("plate", plate.trim());
		params.put("owner", owner.trim());
	}

	public final void request(QueryCallback callback) {
		query(callback);
	}

	public final String getText() {
		return text;
	}

	@Override
	protected String getName() {
		return name;
	}

	@Override
	protected void readReply(JSONObject reply) throws JSONException {
		text = reply.getString("text");
	}
}
