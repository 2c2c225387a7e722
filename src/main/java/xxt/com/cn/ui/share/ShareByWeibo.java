/*
 * Lets the user edit a caption and share a static shared bitmap to Sina or Tencent Weibo. onCreate
 * shows the image in one of two views, pre-fills the caption and attaches a text watcher;
 * shareOnWeibo(View) checks the caption and opens a channel dialog handled by
 * ChannelSelectListener. The Sina path uploads through AsyncWeiboRunner, with replies going to
 * requestListener. The Tencent path opens an authorize web view with request code 2, and
 * onActivityResult then starts ShareThread with the returned OAuthV2. onDestroy recycles the
 * shared bitmap and clears its static reference.
 */
package xxt.com.cn.ui.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.weibo.api.RequestAPI;
import com.tencent.weibo.api.TAPI;
import com.tencent.weibo.oauthv2.OAuthV2;
import com.tencent.weibo.oauthv2.OAuthV2Request;
import com.tencent.weibo.webview.OAuthV2AuthorizeWebView;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboParameters;
import com.weibo.sdk.android.net.AsyncWeiboRunner;
import com.weibo.sdk.android.net.RequestListener;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import xxt.com.cn.R;
import xxt.com.cn.query.QueryCallback;
import xxt.com.cn.core.ShareHelper;
import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.common.NetworkChecker;
import xxt.com.cn.ui.ColorPickerDialog;
import xxt.com.cn.ui.ColorSelectListener;
import xxt.com.cn.ui.Logger;

/** 使用微博分享图片
 */
public class ShareByWeibo extends BasicActivity{
	TextView countView;
	EditText contentInput;
	String sharePath;
	
	/*******************************新浪微博分享*********************************/
	com.weibo.sdk.android.e weiboAuth;
	ShareHelper shareHelper;
	
	/** 分享的渠道 :腾讯微博，新浪微博**/
	private String[] channels;
	/** 弹出对话框**/
	private ColorPickerDialog channelDialog;

	/*******************************新浪微博分享*********************************/
	
	
	/*********************************腾讯微博**************************************/
	boolean authorizing = false;
	boolean busy = false;
	Logger log = new Logger("[ShareByWeibo]");
	RequestAPI requestApi;
	TAPI tapi;
	OAuthV2 oauth;
	
	/*********************腾讯微博*****************************/
	
	Handler handler8 = new ShareHandler(this);
	
	/** 用新浪微博的口令上传图片和分享内容 */
	void shareToSina(String token, String expiresIn) throws IOException {
		if(!NetworkChecker.isSdCardAvailable()){
			showLoadingWithTitle("提示信息", "存储卡正在和其他设备进行共享，请停止共享再进行。");
		}else{
			Oauth2AccessToken accessToken = new Oauth2AccessToken(token, expiresIn);
			if(!accessToken.isSessionValid()){
				showLoadingWithTitle("提示信息", "微博账号认证失败，请检查微博账号或联系客服。");
			}else{
				WeiboParameters params = new WeiboParameters();
				params.add("source", shareHelper.getSource());
				params.add("pic", NetworkChecker.getImagePath());
				params.add("status", contentInput.getText().toString());
				params.add("lon", "");
				params.add("lat", "");
				// The token travels in the query string, while the log line below leaves it out.
				String url = "https://api.weibo.com/2/statuses/upload.json?access_token=" + accessToken.getToken() + "&uid=1";
				log.info("url >>> https://api.weibo.com/2/statuses/upload.json");
				AsyncWeiboRunner.request(url, params, "POST", requestListener);
			}
		}
	}
	
	/** 打开腾讯微博授权页面 */
	void authorizeTencent(){
		// Request code 2 is the one onActivityResult matches; the current oauth object goes to the
		// web view and is replaced by the one it returns.
		Intent intent = new Intent(this, OAuthV2AuthorizeWebView.class);
		intent.putExtra("oauth", oauth);
		startActivityForResult(intent, 2);
	}
	
	/*
	 * 获取本地ip
	 */
	public final String getLocalIp(){
		String ipaddress = "";
		WifiManager winfo = (WifiManager)getSystemService(Context.WIFI_SERVICE);
		boolean wifiConnected = winfo.isWifiEnabled();
		if(wifiConnected){
			WifiInfo wi = winfo.getConnectionInfo();
			int ip = wi.getIpAddress();
			// The int holds the address low byte first, so 0x0100A8C0 prints as 192.168.0.1.
			ipaddress = (ip & 0xFF)+"."+((ip >> 8)&0xFF)+"."+((ip >> 16)&0xFF)+"."+((ip >> 24)&0xFF);
		}else{
			try{
				for(Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();en.hasMoreElements();){
					NetworkInterface intf = en.nextElement();
					for(Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();enumIpAddr.hasMoreElements();){
						InetAddress inetAddress = enumIpAddr.nextElement();
						// Overwrites on every match, so the last non-loopback address found wins,
						// and that may be an IPv6 one.
						if(!inetAddress.isLoopbackAddress())
							ipaddress = inetAddress.getHostAddress().toString();
					}
				}
			}catch(SocketException ex){
				ipaddress = "127.0.0.1";
			}			
		}
		return ipaddress;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		// The storage check runs before the request code is looked at, so any result is dropped
		// while storage is shared.
		if(!NetworkChecker.isSdCardAvailable()){
			showLoadingWithTitle("提示信息", "存储卡正在和其他设备进行共享，请停止共享再进行。");
			return;
		}
		
		if (requestCode == 2) {
			log.info("requestCode == 2");
			// Only result code 2 from the authorize view counts; other codes are ignored without a
			// message.
			if (resultCode == 2) {
				this.requestApi = new OAuthV2Request();
				oauth = (OAuthV2) data.getExtras().getSerializable("oauth");
				try {
					tapi = new TAPI("2.a");
					String content= contentInput.getText().toString();
					// The caption is captured now and passed with the oauth object to ShareThread,
					// which starts at once.
					Thread t = new ShareThread(this, oauth, content);
					t.start();
				} catch (Exception e) {
					log.info("requestCode == 2 Exception" + e.toString());
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * 微博分享到哪个的对话框的选择监听器。
	 * */
	private ColorSelectListener dialogListener = new ChannelSelectListener(this);
	
	com.weibo.sdk.android.g weiboListener1 = new WeiboAuthListener(this);
	
	RequestListener requestListener = new WeiboRequestListener(this);
	
	QueryCallback callback = new ShareQueryCallback(this);	
	
	/******************************************************************************************/
	
	int mode = 1;
	
	private TextWatcher textWatcher = new ShareTextWatcher(this);
	
	@Override
	public void onCreate(Bundle saveInstanceState){
		super.onCreate(saveInstanceState);
		this.setContentView(R.layout.share_by_weibo);
		
		if(NetworkChecker.sharedImage==null)
			this.finish();
		
		ImageView horiView = (ImageView) this.findViewById(R.id.share_by_weibo_horizon_view);
		ImageView vecView = (ImageView) this.findViewById(R.id.share_by_weibo_vector_view);
		// When the horizontal extra is the string true, the shared image goes into the vector view
		// and the horizon view gets the background; otherwise the roles swap.
		String vectorView = getExtra("horizontal");
		if(vectorView.equals("true")){
			horiView.setBackgroundResource(R.drawable.share_bg);
			vecView.setBackgroundDrawable(new BitmapDrawable(NetworkChecker.sharedImage));
		}else{
			vecView.setBackgroundResource(R.drawable.share_bg);
			horiView.setBackgroundDrawable(new BitmapDrawable(NetworkChecker.sharedImage));
		}
		
		countView = (TextView) this.findViewById(R.id.share_by_weibo_count);
		String defaultTxt = getExtra("content");
		defaultTxt=defaultTxt + "---沃·行讯通";
		contentInput = (EditText) this.findViewById(R.id.share_by_weibo_content);
		// The watcher is attached before setText so it also sees the pre-filled caption.
		contentInput.addTextChangedListener(textWatcher);
		contentInput.setText(defaultTxt);
		// Puts the cursor after the appended suffix.
		contentInput.setSelection(defaultTxt.length());
		
		shareHelper = new ShareHelper(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The bitmap is static shared state; recycling and nulling it here means a later instance
		// with no new image calls finish in onCreate.
		if(NetworkChecker.sharedImage!=null&&!NetworkChecker.sharedImage.isRecycled()){
			NetworkChecker.sharedImage.recycle();
			NetworkChecker.sharedImage=null;
		}
	}	
	
	
	public void shareOnWeibo(){
		Intent i = new Intent();
		i.setAction(android.content.Intent.ACTION_SEND);  
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);   
		i.setType("image/*");
		i.putExtra(Intent.EXTRA_SUBJECT, "分享");
		i.putExtra(Intent.EXTRA_TEXT, contentInput.getText().toString());
		i.putExtra(Intent.EXTRA_STREAM, NetworkChecker.getImageUri());
		startActivity(Intent.createChooser(i, "选择分享方式"));
	}
	
	public void shareOnWeibo(View v) {
		String content = contentInput.getText().toString().trim();
		if (content.equals(""))
			showLoadingWithTitle("提示信息", "请输入分享的内容!");
		else {
			// Devices reporting release 2.3.6 get only the Sina channel.
			if("2.3.6".equals(Build.VERSION.RELEASE)){
				channels = new String[1];
				channels[0] = "新浪微博";
			}else{
				channels = new String[2];
				channels[0] = "新浪微博";
				channels[1] = "腾讯微博";
			}
			
			// The dialog is built once, so its channel array is fixed at the first click.
			if(channelDialog == null)
				channelDialog = new ColorPickerDialog(this, "分享到", channels, dialogListener);

			channelDialog.show();
		}
	}
}
