/*
 * Shows one news item. onCreate reads the numeric id from the intent, sets it on a
 * NewsDetailRequest held in settingsStore, and queries it with NewsDetailCallback. showNewsDetail
 * fills the text views from newsData; when imageFlag is 1 it downloads the image on a worker
 * thread and posts it to the UI through handler. The decoded bitmap stays in a field and is
 * recycled in onDestroy.
 */
package xxt.com.cn.ui.news;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.request.NewsDetailRequest;
import xxt.com.cn.query.QueryCallback;

public class NewsDetail extends BasicActivity {
	
	private int newsId;
	private QueryCallback dataListener = new NewsDetailCallback(this);
	TextView titleView;
	TextView timeView;
	TextView contentView;
	TextView authorView;
	TextView sourceView;
	ImageView imageView;
	LinearLayout imageLayout;
	int imageFlag;

	HashMap newsData = new HashMap();
	String imageUrl;
	Bitmap bitmap = null;

	/**
	 * 将新闻数据显示到页面上
	 */
	static void showNewsDetail(NewsDetail detail) {
		detail.titleView.setText((String) detail.newsData.get("title"));
		detail.timeView.setText((String) detail.newsData.get("inTime"));
		if (detail.newsData.get("author") != null) {
			detail.authorView.setText("作者：" + (String) detail.newsData.get("author"));
		} else {
			detail.authorView.setText("");
		}
		if (detail.newsData.get("source") != null) {
			detail.sourceView.setText("来源：" + (String) detail.newsData.get("source"));
		} else {
			detail.sourceView.setText("");
		}
		String content = (String) detail.newsData.get("yyContext");
		// Every plain space character is removed from the body text.
		detail.contentView.setText(content.replaceAll(" ", ""));
		if (detail.imageFlag == 1) {
			detail.imageLayout.setVisibility(View.VISIBLE);
			detail.imageUrl = (String) detail.newsData.get("imgURL");
			// 图在后台线程下载，下完在界面线程显示
			final NewsDetail page = detail;
			// The download runs off the UI thread, and only setImageBitmap is posted back to it.
			new Thread() {
				@Override
				public void run() {
					final Bitmap image = page.loadBitmap(page.imageUrl);
					page.handler.post(new Runnable() {
						@Override
						public void run() {
							page.imageView.setImageBitmap(image);
						}
					});
				}
			}.start();
		} else {
			detail.imageLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Opens the URL, decodes the stream with BitmapFactory, and stores the result in bitmap so
	 * that onDestroy can recycle it. Malformed URLs and I/O errors are logged, and the current
	 * field value is returned.
	 */
	final Bitmap loadBitmap(String url) {
		try {
			HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
			con.setDoInput(true);
			con.connect();
			InputStream in = con.getInputStream();
			BufferedInputStream bis = new BufferedInputStream(in);
			bitmap = BitmapFactory.decodeStream(bis);
			bis.close();
			in.close();
		} catch (MalformedURLException e) {
			logger.error("malformed map url >>> ", e);
		} catch (IOException e) {
			logger.error("map IO >>> ", e);
		}
		return bitmap;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_detail);
		titleView = (TextView) findViewById(R.id.news_title);
		timeView = (TextView) findViewById(R.id.news_time);
		authorView = (TextView) findViewById(R.id.news_author);
		sourceView = (TextView) findViewById(R.id.news_source);
		contentView = (TextView) findViewById(R.id.news_content);
		imageView = (ImageView) findViewById(R.id.imageView);
		imageLayout = (LinearLayout) findViewById(R.id.imageLayout);
		// The caller must pass "id" as a numeric string extra; otherwise parsing throws.
		newsId = Integer.parseInt(getIntent().getExtras().getString("id"));
		settingsStore = new NewsDetailRequest(this);
		((NewsDetailRequest)settingsStore).setNewsId(newsId);
		settingsStore.query(dataListener);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null and isRecycled checks cover pages with no image, failed downloads and repeated
		// recycling.
		if (bitmap !=null && !bitmap.isRecycled()) {
			bitmap.recycle();
			bitmap = null;
		}
	}

}
