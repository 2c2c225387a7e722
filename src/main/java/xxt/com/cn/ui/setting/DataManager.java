package xxt.com.cn.ui.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import xxt.com.cn.basic.storage.DatabaseHelper;
import xxt.com.cn.service.SettingsStore;
import xxt.com.cn.service.TicketHost;
import xxt.com.cn.task.NotificationLocator;
import xxt.com.cn.task.model.NotificationSource;
import xxt.com.cn.ui.AppInitializer;
import xxt.com.cn.ui.setting.about.AboutUs;
import xxt.com.cn.ui.setting.feedback.Feedback;

/**
 * 设置中的各项操作：3 关于我们，4 意见反馈，5 清除数据（收藏、查询历史和到站提醒），6 检查新版本，
 * 8 清除缓存（查询历史），10 消息盒子（服务器最新的通知）
 */
public class DataManager {
	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public DataManager(Context context) {
		this.context = context;
	}

	public final void performAction(int action) {
		switch (action) {
		case 3:
			context.startActivity(new Intent(context, AboutUs.class));
			break;
		case 4:
			context.startActivity(new Intent(context, Feedback.class));
			break;
		case 5:
			clear("收藏、查询历史和到站提醒已清除", "favorite", "history", "remind");
			break;
		case 6:
			checkVersion();
			break;
		case 8:
			clear("缓存已清除", "history");
			break;
		case 10:
			showNotice();
			break;
		}
	}

	private void clear(String done, String... tables) {
		DatabaseHelper helper = new DatabaseHelper(context);
		SQLiteDatabase db = helper.getWritableDatabase();
		for (String table : tables)
			db.delete(table, null, null);
		helper.close();
		show("提示信息", done);
	}

	private void checkVersion() {
		new Thread() {
			@Override
			public void run() {
				TicketHost host = new TicketHost(context);
				try {
					host.checkVersion(SettingsStore.getUrl("version"));
					show("检查更新", host.getVersion().equals(AppInitializer.getVersion()) ? "已是最新版本"
							: "最新版本为 " + host.getVersion() + "：" + host.getDescription());
				} catch (Exception e) {
					show("检查更新", "网络连接失败，请稍后再试");
				}
			}
		}.start();
	}

	private void showNotice() {
		new Thread() {
			@Override
			public void run() {
				try {
					NotificationSource notice = new NotificationLocator().locate();
					show("消息盒子", notice == null ? "暂无消息" : notice.getTitle() + "\n" + notice.getContent());
				} catch (Exception e) {
					show("消息盒子", "网络连接失败，请稍后再试");
				}
			}
		}.start();
	}

	private void show(final String title, final String message) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(context).setTitle(title).setMessage(message)
						.setPositiveButton("确定", null).show();
			}
		});
	}
}
