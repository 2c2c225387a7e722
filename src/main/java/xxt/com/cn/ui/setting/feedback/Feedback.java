/*
 * Collects a feedback message, a contact string and a feedback type, checks them, and posts them
 * as a form to the server. onCreate restores saved text from PrefStore and wires up the type
 * spinner, whose listener keeps selectedType in step with the choice. submit checks the content
 * and then the contact, and stops at the first failure with a dialog; on success it stores the
 * contact and starts SubmitTask. postFeedback makes the blocking HTTP call and reports 1 or -1,
 * reading the fields that submit last copied from the inputs.
 */
package xxt.com.cn.ui.setting.feedback;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import xxt.com.cn.R;
import xxt.com.cn.service.SettingsStore;
import xxt.com.cn.service.StatsHelper;
import xxt.com.cn.basic.storage.PrefStore;
import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.ui.AppInitializer;

/** 意见反馈界面
 */

public class Feedback extends BasicActivity implements AdapterView.OnItemSelectedListener{
	/**
	 * These are the spinner labels; the chosen label itself, not its index, is sent as the type.
	 */
	private final String[] typeOptions = new String[] {"功能意见", "界面意见","您的新需求", "操作意见", "流量问题", "其他" };
	private EditText phoneInput;
	private Spinner typeSpinner;
	private String selectedType;
	private StatsHelper statsHelper;
	int flag;
	/** 联系方式 */
	private String contact;
	/** 意见内容 */
	private String content;
	EditText contentInput;

	/**
	 * Blocks on network I/O, so it must run off the UI thread. Returns 1 only when the server
	 * answers 200 with a JSON body whose content field is the string "1", and -1 for any other
	 * status or body and for any caught exception.
	 */
	final int postFeedback(){
		int result = -1;
		try {
			HttpClient client = new DefaultHttpClient();
			HttpParams p = client.getParams();
			// The connect and each socket read are capped at 15000 ms apiece.
			HttpConnectionParams.setConnectionTimeout(p, 15000);
			HttpConnectionParams.setSoTimeout(p, 15000);
			HttpPost post = new HttpPost(SettingsStore.getServerUrl() + "feedbackNew");
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("oper", "user"));
			params.add(new BasicNameValuePair("type", selectedType));
			params.add(new BasicNameValuePair("contract", contact));
			params.add(new BasicNameValuePair("content", content));
			params.add(new BasicNameValuePair("username", "android"));
			params.add(new BasicNameValuePair("password", "PASSWORD_PLACEHOLDER"));
			params.add(new BasicNameValuePair("devType", "0"));
			params.add(new BasicNameValuePair("IMSI", AppInitializer.getImsi()));
			params.add(new BasicNameValuePair("devNumber", AppInitializer.getDeviceNumber()));
			params.add(new BasicNameValuePair("version", "" + AppInitializer.getVersion()));
			post.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			HttpResponse r = client.execute(post);
			if(r.getStatusLine().getStatusCode() == 200){
				String rString = EntityUtils.toString(r.getEntity(), HTTP.UTF_8);
				JSONObject jo = new JSONObject(rString);
				// A body without a content field throws JSONException, which is caught below and
				// leaves result at -1.
				if("1".equals(jo.getString("content")))
					result = 1;
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
		
	}
	public void cleanContent(View v){
		contentInput.setText("");
	}
	
	@Override
	public void onCreate(Bundle saveInstanceState) {
		super.onCreate(saveInstanceState);
		this.setContentView(R.layout.setting_feedback);
		MobclickAgent.onEvent(this, "118");
		contentInput = (EditText) this.findViewById(R.id.setting_feedback_content);
		// Pre-fills both boxes with values saved under these keys; submit rewrites the phone key
		// on each accepted submission.
		contentInput.setText(PrefStore.get("xxt.com.cn.ui.setting.feedback.Content"));
		phoneInput = (EditText) this.findViewById(R.id.setting_feedback_phone);
		phoneInput.setText(PrefStore.get("xxt.com.cn.ui.setting.feedback.Phone"));
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, typeOptions);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		typeSpinner = (Spinner) this.findViewById(R.id.setting_feedback_type);
		typeSpinner.setAdapter(adapter);
		typeSpinner.setSelection(0);
		typeSpinner.setOnItemSelectedListener(this);
		statsHelper = new StatsHelper(this);
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View v,
			int position, long id) {
		typeSpinner.setSelection(position);
		// selectedType stays null until this callback first fires; position indexes typeOptions,
		// so the adapter must keep using that array.
		selectedType = typeOptions[position];
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {}
	
	public void submit(View v){
		content = contentInput.getText().toString();
		contact = phoneInput.getText().toString();
		
		// Treats the hint text as empty too, so an untouched or whitespace-only box is rejected.
		if(content == null || content.trim().equals("") || content.trim().equals("请输入您要反馈的内容，最大长度200字")){
			showLoadingWithTitle("信息提示", "请输入您要反馈的内容");
			return;
		}
		
		int len = content.length();
		// Length counts the chars of the untrimmed text, so 201 characters including trailing
		// spaces is refused while exactly 200 passes.
		if(len > 200){
			showLoadingWithTitle("信息提示", "对不起，您输入的内容过长，不能超过200个字符");
			return;
		}
		
		if(contact == null || contact.trim().equals("") || contact.trim().equals("您的姓名、手机号、邮箱等")){//输入框的提示语
			showLoadingWithTitle("信息提示", "请输入您的联系方式");
			return;
		}
		
		len = contact.length();
		// The contact follows the same rule with a 40-character cap.
		if(len > 40){
			showLoadingWithTitle("信息提示", "对不起，您的联系方式过长，不能超过40个字符");
			return;
		}
		
		
		else{
			// Only the contact is saved for next time; the content is not written back here.
			PrefStore.put("xxt.com.cn.ui.setting.feedback.Phone", contact);
			SubmitTask submitTask = new SubmitTask(this);
			submitTask.execute("");
		}
	}
}
