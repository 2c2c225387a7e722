/*
 * Keeps spans of app use in the SQLite table "tableDaq" of database "xxt_db" through GciSqlTable.
 * Each row is a DaqModel with a sequential id and start and end times in milliseconds, stored as
 * strings. On each sample, recordDaq does one of three things: it starts a new row, extends the
 * newest row, or, once the oldest row began more than three hours ago, uploads the rows that have
 * a duration and deletes all rows after the server reports success. A single instance is kept in a
 * static field, and each getInstance call replaces its context.
 */
package com.alnevex.xxtuincom.service;

import android.content.Context;

import com.alnevex.nutil.L;
import com.alnevex.nutil.http.app.HttpBaseCallBack;
import com.alnevex.nutil.sqllite.GciSqlTable;
import com.alnevex.xxtuincom.MyApplication;
import com.alnevex.xxtuincom.data.api.BaseRequest;
import com.alnevex.xxtuincom.data.api.HttpDataController;
import com.alnevex.xxtuincom.data.request.SendOnlineQuery;

import java.util.List;

import rx.Subscription;

public class DaqTable  extends GciSqlTable<DaqModel>  {
	
	private static int VERSION=1;
	private static DaqTable instance;
	private Subscription subscription;
	private Context context;
	
	public static DaqTable getInstance(Context context)
	{
		if (instance == null)
			instance = new DaqTable("xxt_db", "tableDaq", context, DaqModel.class, VERSION);
		// The context is overwritten on every call, so the shared instance keeps the most recent
		// caller's context.
		instance.context = context;
		return instance;
	}
	
	public DaqTable(String daName, String tableName, Context context, Class<DaqModel> cls, int version) {
		super(daName, tableName, context, cls, version);
	}

	@Override
	public String getPrimaryKey() {
		return "id";
	}

	@Override
	public void initColumns() {
    	//主键
    	addKeyColumn("id", (byte) 1, (byte) 3, 8);
    	addColumn("start", (byte) 2, 20);
    	addColumn("end", (byte) 2, 20);
    	
	}
	
	public List<DaqModel> getPendingDaqs(){
		// Rows whose start equals their end are single samples with no length, so they are left
		// out of the upload.
		return queryWhere("1=1 AND start <> end");
	}
	
	public void clearDaqs(){
		// The condition "1=1" matches every row, so the whole table is emptied, including the
		// zero-length rows.
		super.deleteWhere("1=1");
	}
	
	/**
	 * Creates a row with id lastId + 1 and start equal to end (the current time). For example, on
	 * an empty table insertDaq(0) creates id 1.
	 */
	private void insertDaq(int lastId) {
		DaqModel daq = new DaqModel();
		long time = System.currentTimeMillis();
		daq.id = lastId + 1;
		daq.start = String.valueOf(time);
		daq.end = String.valueOf(time);
		insert(daq);
	}
	
	public void recordDaq() {
		DaqModel firstDaq = getFirstDaq();
		DaqModel lastDaq = getLastDaq();
		long currentTimeMillis = System.currentTimeMillis();

		if (null == firstDaq) {
			insertDaq(0);
		} else {
			// The limit is 3*60*60*1000 = 10,800,000 ms, measured from the start of the oldest
			// row. In this branch the current sample itself is not stored.
			if (currentTimeMillis - Long.valueOf(firstDaq.start) > 3 * 60 * 60 * 1000) {
				//第一次打开app距现在已经超过3小时了，上传
				uploadDaqs();
			} else {
				// The gap is measured from the newest row's end against 40,000 ms. For example, an
				// end of 1,000,000 and a current time of 1,030,000 give a gap of 30,000, so the
				// row is extended.
				if (currentTimeMillis - Long.valueOf(lastDaq.end) > 40*1000) {
					//上次更新到现在已经超过40s了，重新记录一条新的
					insertDaq(lastDaq.id);
				} else {
					//上次更新时间距现在少于40s，更新上次记录
					lastDaq.end = String.valueOf(currentTimeMillis);
					// The update is done by deleting the row and inserting it again with the same
					// id and the new end time.
					delete(lastDaq);
					insert(lastDaq);
				}
			}
		}
	}

	private DaqModel getLastDaq(){
		// The newest row is the one with the largest id. It is non-null whenever getFirstDaq found
		// a row, because both read the same table.
		List<DaqModel> daqs = queryWhere("id=(SELECT max(id) FROM tableDaq)");
		if(daqs.size()>0){
			DaqModel model = daqs.get(0);
			L.i("WTF","getLastDaq:"+MyApplication.get().getGson().toJson(model));
			return model;
		}
		return null;
	}
	
	private DaqModel getFirstDaq(){
		List<DaqModel> daqs = queryWhere("id=(SELECT min(id) FROM tableDaq)");
		if(daqs.size()>0){
			DaqModel model = daqs.get(0);
			L.i("WTF","getFirstDaq:"+MyApplication.get().getGson().toJson(model));
			return model;
		}
		return null;
	}
	
	private void uploadDaqs(){
		// A new upload starts only when the subscription field is null or already unsubscribed.
		if(subscription==null||subscription.isUnsubscribed()) {
			SendOnlineQuery query = new SendOnlineQuery(getPendingDaqs());
			BaseRequest<SendOnlineQuery> templateSendRequest = new BaseRequest<SendOnlineQuery>(query);
			HttpDataController.getInstance().httpWebDataAsyn("system/user/onlineData", templateSendRequest, String.class, new HttpBaseCallBack<String>() {
				@Override
				public void onStart() {

				}

				@Override
				public void onSuccess(String o) {
					L.i("WTF","上传成功");
					// After a successful upload the table is empty, so the next recordDaq finds no
					// first row and starts again at id 1.
					clearDaqs();
				}

				@Override
				public void onError(Exception e) {
					// On failure the rows are kept, and because the oldest row is still over three
					// hours old, the next sample tries the upload again.
					L.e("WTF",e);
				}

				@Override
				public boolean onNetworkError() {
					return false;
				}

				@Override
				public void onFinish() {

				}
			});
		}
	}
	
	
}
