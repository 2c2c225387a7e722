/*
 * Refreshes server-provided content each time the service is started. It makes
 * "system/advertise/getAd" requests for positions 5, 2, 3 and 7, plus a request for the
 * ad-provider list, and saves each result in AppPreference. Requests go through
 * HttpDataController, and their results are handled in HttpBaseCallBack callbacks. Image ads are
 * cached in the app cache directory under the last path segment of their URL and are downloaded
 * only when that file is absent. START_NOT_STICKY asks the system not to recreate the service
 * after it is killed, unless a new start is pending.
 */
package com.alnevex.xxtuincom.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.alnevex.nutil.L;
import com.alnevex.nutil.file.DownLoadFileListener;
import com.alnevex.nutil.file.DownLoadFileTask;
import com.alnevex.nutil.http.app.HttpBaseCallBack;
import com.alnevex.xxtuincom.data.api.BaseRequest;
import com.alnevex.xxtuincom.data.api.HttpDataController;
import com.alnevex.xxtuincom.data.request.SortAdvertisementQuery;
import com.alnevex.xxtuincom.data.resultData.AdProviderResult;
import com.alnevex.xxtuincom.data.resultData.AdvertisementResult;
import com.alnevex.xxtuincom.sharePreference.AppPreference;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.List;

public class SwitchAdDownloadService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients can only start this service, not bind to it.
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId){

		// The requests are sent in this order, but their callbacks run in whatever order the
		// responses arrive.
		loadInfoScreenAd();
		loadCountdownAd();
		loadPopupAd();
		loadHomeNotice();
		return START_NOT_STICKY;
	}
	 /**
	  * Sends the provider request and then, right away, reads the providers from AppPreference.
	  * The choice below therefore rests on whatever list is stored at that moment, not necessarily
	  * on this response.
	  */
	 public void loadCountdownAd(){
		
			HttpDataController.getInstance().request("system/advertise/getAdProvider",
					new BaseRequest(null), new TypeToken<List<AdProviderResult>>() {
					}, new HttpBaseCallBack<List<AdProviderResult>>() {

						@Override
						public void onStart() {

						}
						
						private void onProvidersLoaded(List<AdProviderResult> providers) {
							// A null response leaves the previously stored provider list
							// unchanged.
							if(providers!=null){
								AppPreference.getInstance().setAdProviders(providers);
							}
						}

						@Override
						public void onSuccess(List<AdProviderResult> sendRequest) {
							onProvidersLoaded(sendRequest);
						}

						@Override
						public void onFinish() {

						}

						@Override
						public void onError(Exception exception) {
							ThrowableExtension.printStackTrace(exception);
						}

						@Override
						public boolean onNetworkError() {
							return false;
						}
					});
		
			List<AdProviderResult> providers=AppPreference.getInstance().getAdProviders();
			AdProviderResult mProvider=null;
			// With no stored providers, no countdown ad is requested.
			if(providers==null||providers.isEmpty()){
				return;
			}else{
				for(AdProviderResult p:providers){
					// The first provider whose id is "1" is used, and only a providerId of "1000"
					// leads on to the ad request.
					if(p.id.equals("1")){
						mProvider=p;
						break;
					}
				}
			}
			if(mProvider==null){
				return;
			}
		if(mProvider.providerId.equals("1000"))
		{
			SortAdvertisementQuery query = new SortAdvertisementQuery();
			query.positoinid = "2";
	        // The sort value comes from the stored countdown ad, or is -1 when none is stored.
	        if(AppPreference.getInstance().getSortAd()!=null)
	        	query.sort=AppPreference.getInstance().getSortAd().sort;
	        else
	        	query.sort=-1;
			HttpDataController.getInstance().request("system/advertise/getAd", query, new TypeToken<List<AdvertisementResult>>(){}, new HttpBaseCallBack<List<AdvertisementResult>>(){
				
				private void onCountdownAdLoaded(final List<AdvertisementResult> adInfos) {
					
				 	// Only the first ad in the response is used.
				 	if(adInfos!=null&&adInfos.size()>=1){
				 		
				 		final AdvertisementResult ad=adInfos.get(0);
			    		String url=ad.pic;;
				 		// The cache file name is the text after the last '/'. For example,
				 		// ".../img/a.png" gives "a.png", so two URLs ending in the same name share
				 		// one cache file.
				 		String[] splits = url.split("/");
			    		String filename = splits[splits.length - 1];
			    		File exFile = new File(getCacheDir().getAbsolutePath() +"/"+ filename);
			            if (!exFile.exists()) {
			    			new DownLoadFileTask(url, getCacheDir().getAbsolutePath(), filename, SwitchAdDownloadService.this).startDownload(new DownLoadFileListener() {
			    	 			 @Override
			    	 			 public void onComplete(String url, String path, long size, long total) {
			    	 				// The ad is saved here only when the downloaded size equals
			    	 				// the total size.
			    	 				if(size == total){
			    	 					AppPreference.getInstance().setSortAd(ad);
			    	 					L.d("下载倒计时广告图片成功");
			    	 				}else{
			    	 					L.d("下载倒计时广告图片失败");
			    	 				}
			    	 			 }
								});
			            }else{
			            	L.d("使用缓存倒计时广告图片");
			            }
			            // This runs whether the image was cached or a download has just started,
			            // so the ad is stored before its image may exist on disk.
			            AppPreference.getInstance().setSortAd(ad);
				 	}else{

				 		L.d("暂无倒计时广告");
				 		// A null or empty response clears the stored countdown ad.
				 		AppPreference.getInstance().setSortAd(null);
				 	}
				}
				
				@Override
				public boolean onNetworkError() {
					return false;
				}
				
				@Override
				public void onFinish() {
					
				}
				
				@Override
				public void onStart() {
					
				}
				
				// The empty error handler leaves the stored countdown ad as it was.
				@Override
				public void onError(Exception exception) {
	
				}
				
				@Override
				public void onSuccess(List<AdvertisementResult> sendRequest) {
	
					onCountdownAdLoaded(sendRequest);
				}
			});
		}
	}
	
	/**
	 * Requests position "3" with no sort value.
	 */
	private void loadPopupAd() {
		SortAdvertisementQuery query = new SortAdvertisementQuery();
		query.positoinid = "3";
		HttpDataController.getInstance().request("system/advertise/getAd", query, new TypeToken<List<AdvertisementResult>>(){}, new HttpBaseCallBack<List<AdvertisementResult>>(){

			@Override
			public void onStart() {
				
			}
			
			private void onPopupAdLoaded(List<AdvertisementResult> adInfos) {
				List<AdvertisementResult> oldInfos=AppPreference.getInstance().getAdInfos();
				// For each new ad, copies showConut and showTime from any stored ad with the same
				// id, so display counters survive a refresh. For example, a stored id 7 with
				// showConut 2 gives the new id 7 a showConut of 2.
				for(int i=0;adInfos!=null&&i<adInfos.size();i++)
				{
					AdvertisementResult adInfo=adInfos.get(i);
					for(int j=0;oldInfos!=null&&j<oldInfos.size();j++)
					{
						AdvertisementResult adInfo2=oldInfos.get(j);
						if(adInfo.id==adInfo2.id)
						{
							adInfo.showConut=adInfo2.showConut;
							adInfo.showTime=adInfo2.showTime;
						}
					}
				}
				// The stored list is replaced as a whole: ads missing from the response are
				// dropped, and a null response stores null.
				AppPreference.getInstance().setAdInfos(adInfos);
				L.d("获取弹出广告成功");
			}

			@Override
			public void onSuccess(List<AdvertisementResult> sendRequest) {
				onPopupAdLoaded(sendRequest);
			}

			@Override
			public void onFinish() {
				
			}

			@Override
			public void onError(Exception exception) {
				L.d("获取弹出广告失败");
			}

			@Override
			public boolean onNetworkError() {
				return false;
			}
		});
		
	}

	/**
	 * Follows the same flow as the countdown ad, but for position "5", using the switch-sort
	 * preference and without a provider check.
	 */
	private void loadInfoScreenAd() {
		SortAdvertisementQuery query = new SortAdvertisementQuery();
        query.positoinid = "5";
        if(AppPreference.getInstance().getSwitchSortAd()!=null)
        	query.sort=AppPreference.getInstance().getSwitchSortAd().sort;
        else
        	query.sort=-1;
		HttpDataController.getInstance().request("system/advertise/getAd", query, new TypeToken<List<AdvertisementResult>>(){}, new HttpBaseCallBack<List<AdvertisementResult>>(){
			private void onInfoScreenAdLoaded(List<AdvertisementResult> adInfos) {
				 if(adInfos!=null&&!adInfos.isEmpty()){
					 final AdvertisementResult ad=adInfos.get(0);
					 String ad_image_url = ad.pic;
					 String[] array = ad_image_url.split("/");
					 String filename = array[array.length - 1];
					 File file = new File(getCacheDir().getAbsolutePath()+ "/" + filename);
					 if (!file.exists()) {
					 	new DownLoadFileTask(ad_image_url, getCacheDir().getAbsolutePath(),filename, SwitchAdDownloadService.this).startDownload(new DownLoadFileListener() {
	    	 			 @Override
	    	 			 public void onComplete(String url, String path, long size, long total) {
	    	 				// There is no else branch here, so a partial download is neither saved
	    	 				// nor logged.
	    	 				if(size == total){
	    	 					AppPreference.getInstance().setSwitchSortAd(ad);
	    	 					L.d("下载息屏广告图片成功");
	    	 				}
	    	 			 }
	    			});
					 }else{
						 L.d("使用缓存息屏广告图片");
					 }
					 AppPreference.getInstance().setSwitchSortAd(ad);
				 }else{
					 // A null or empty response clears the stored ad for this position.
					 AppPreference.getInstance().setSwitchSortAd(null);
					 L.d("获取息屏广告失败");
				 }
			}

			@Override
			public void onSuccess(List<AdvertisementResult> sendRequest) {
				onInfoScreenAdLoaded(sendRequest);
			}

			@Override
			public void onFinish() {
				
			}

			// Errors are ignored, so the stored ad is kept.
			@Override
			public void onError(Exception exception) {
				
			}

			@Override
			public boolean onNetworkError() {
				return false;
			}

			@Override
			public void onStart() {
				
			}
		});
	}
	
	/**
	 * Requests position "7" and stores the whole list, not just its first entry, or null when the
	 * list is empty.
	 */
	private void loadHomeNotice(){
		SortAdvertisementQuery query = new SortAdvertisementQuery();
		query.positoinid = "7";
		HttpDataController.getInstance().request("system/advertise/getAd", query, new TypeToken<List<AdvertisementResult>>(){}, new HttpBaseCallBack<List<AdvertisementResult>>(){

			@Override
			public void onStart() {
				
			}
			
			private void onHomeNoticeLoaded(List<AdvertisementResult> adInfos) {
				if (adInfos!=null&&!adInfos.isEmpty()) {
					AppPreference.getInstance().setMainNotices(adInfos);
				} else {
					AppPreference.getInstance().setMainNotices(null);
				}
				L.d("获取首页公告成功" + (adInfos==null?0:adInfos.size()) + adInfos);
			}
			
			@Override
			public void onSuccess(List<AdvertisementResult> sendRequest) {
				onHomeNoticeLoaded(sendRequest);
			}
			
			@Override
			public void onFinish() {
				
			}
			
			@Override
			public void onError(Exception exception) {
				L.d("获取首页公告失败");
			}
			
			@Override
			public boolean onNetworkError() {
				return false;
			}
		});
	}
}
