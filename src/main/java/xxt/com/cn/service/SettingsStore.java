package xxt.com.cn.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import xxt.com.cn.R;
import xxt.com.cn.basic.storage.PrefStore;
import xxt.com.cn.query.QueryCallback;
import xxt.com.cn.ui.AppInitializer;

/**
 * 服务器与请求的基类。服务器地址取属性 xxt.com.cn.service.ServerUrl，没有时取 R.string.server_url。
 * 每个请求以 UTF-8 表单 POST 到 地址+接口名，带上设备参数（devType、IMSI、devNumber、version）；
 * 回答是 JSON 对象，其中 result 为结果代码（1 成功），message 为说明。
 */
public abstract class SettingsStore {
	/** 连不上服务器或回答无法解析 */
	public static final int NETWORK_ERROR = -9;

	private static String defaultUrl = "";
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	protected final Map<String, String> params = new HashMap<String, String>();
	private volatile boolean running = false;
	private int result;
	private String message = "";

	public static void init(Context context) {
		defaultUrl = context.getString(R.string.server_url);
	}

	public static String getServerUrl() {
		String url = PrefStore.get("xxt.com.cn.service.ServerUrl");
		return "".equals(url) ? defaultUrl : url;
	}

	public static String getUrl(String name) {
		return getServerUrl() + name;
	}

	/** 同步请求：在非界面线程调用 */
	public static JSONObject post(String url, Map<String, String> params) throws IOException, JSONException {
		StringBuilder body = new StringBuilder("devType=0&IMSI=" + encode(AppInitializer.getImsi())
				+ "&devNumber=" + encode(AppInitializer.getDeviceNumber()) + "&version="
				+ encode(AppInitializer.getVersion()));
		for (Map.Entry<String, String> param : params.entrySet())
			body.append('&').append(encode(param.getKey())).append('=').append(encode(param.getValue()));
		return new JSONObject(new String(send(url, body.toString()), "UTF-8"));
	}

	/** POST 表单（已编码），读回全部内容 */
	public static byte[] send(String url, String form) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(15000);
		connection.setReadTimeout(15000);
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		try {
			OutputStream out = connection.getOutputStream();
			out.write(form.getBytes("UTF-8"));
			out.close();
			if (connection.getResponseCode() != 200)
				throw new IOException(url + ": HTTP " + connection.getResponseCode());
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream data = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;)
				data.write(buffer, 0, n);
			in.close();
			return data.toByteArray();
		} finally {
			connection.disconnect();
		}
	}

	private static String encode(String value) throws IOException {
		return URLEncoder.encode(value == null ? "" : value, "UTF-8");
	}

	/** 接口名，接在服务器地址后面 */
	protected abstract String getName();

	/** 读出成功的回答（result 为 1） */
	protected abstract void readReply(JSONObject reply) throws JSONException;

	/** 回答中的对象数组读成行的列表，每行以字段名为键、文字为值 */
	protected static List<HashMap<String, Object>> readRows(JSONArray array) throws JSONException {
		List<HashMap<String, Object>> rows = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject item = array.getJSONObject(i);
			HashMap<String, Object> row = new HashMap<String, Object>();
			for (Iterator<String> keys = item.keys(); keys.hasNext();) {
				String key = keys.next();
				row.put(key, item.getString(key));
			}
			rows.add(row);
		}
		return rows;
	}

	public final boolean isRunning() {
		return running;
	}

	/** 最近一次的说明 */
	public final String getMessage() {
		return message;
	}

	/** 同步查询，在非界面线程调用；返回结果代码 */
	public final int load() {
		running = true;
		try {
			return request();
		} finally {
			running = false;
		}
	}

	private int request() {
		try {
			JSONObject reply = post(getUrl(getName()), params);
			result = reply.optInt("result", NETWORK_ERROR);
			message = reply.optString("message");
			if (result == 1)
				readReply(reply);
		} catch (Exception e) {
			result = NETWORK_ERROR;
			message = "网络连接失败，请稍后再试";
		}
		return result;
	}

	/** 在后台线程查询，结束后在界面线程通知 callback */
	public final void query(final QueryCallback callback) {
		running = true;
		new Thread() {
			@Override
			public void run() {
				request();
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						running = false;
						if (callback != null)
							callback.onQueryComplete(result, message);
					}
				});
			}
		}.start();
	}
}
