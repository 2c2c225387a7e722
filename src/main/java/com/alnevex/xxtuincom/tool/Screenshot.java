/*
 * Builds one Bitmap of the map screen. It asks the map for a snapshot of its own layer, then draws
 * that snapshot at the map view's position on a canvas the size of the overlay group. Each given
 * overlay view's drawing cache is then painted on top at that view's own left and top.
 */
package com.alnevex.xxtuincom.tool;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class Screenshot {

    /**
     * Composition runs on the main thread and callback receives the result on the main thread.
     * Errors are only printed, so in that case callback is never invoked.
     */
    public void takeScreenshot(Activity ctx, AMap map, ViewGroup overlayGroup, MapView mapView, Action1<Bitmap> callback, View... overlays) {
        map.getMapScreenShot(new AMap.OnMapScreenShotListener() {
            @Override
            public void onMapScreenShot(Bitmap bitmap) {
                // Running the composition inside an Observable sends any exception from drawing to
                // printStackTrace instead of letting it escape the snapshot callback.
                Observable.create(new Observable.OnSubscribe<Bitmap>() {
                    @Override
                    public void call(Subscriber<? super Bitmap> subscriber) {
                        subscriber.onNext(composeScreenshot(bitmap, overlayGroup, mapView, overlays));
                        subscriber.onCompleted();
                    }
                }).subscribeOn(AndroidSchedulers.mainThread()).
                        observeOn(AndroidSchedulers.mainThread()).
                        subscribe(callback, ThrowableExtension::printStackTrace);
            }

            @Override
            public void onMapScreenShot(Bitmap bitmap, int i) {

            }
        });

    }


    /**
     * Recycles the map snapshot after drawing it, so the bitmap passed in must not be used
     * afterwards.
     */
    protected Bitmap composeScreenshot(Bitmap bitmap, ViewGroup overlayGroup, MapView mapView, View... overlays) {
        Bitmap result = drawOverlays(bitmap, overlayGroup, mapView, overlays);
        bitmap.recycle();
        return result;
    }


    private Bitmap drawOverlays(Bitmap bitmap, ViewGroup overlayGroup, MapView mapView, View... overlays) {
        // getLeft and getTop are relative to each view's parent, so the pieces line up only when
        // the map view and the overlays are direct children of overlayGroup.
        Bitmap overlayBitmap = Bitmap.createBitmap(overlayGroup.getWidth(), overlayGroup.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas overlayCanvas = new Canvas(overlayBitmap);
        overlayCanvas.drawBitmap(bitmap, mapView.getLeft(), mapView.getTop(), null);

        for (View view : overlays) {
            // Enabling the drawing cache lets getDrawingCache render the view into a bitmap. The
            // cache stays enabled after this call.
            view.setDrawingCacheEnabled(true);
            overlayCanvas.drawBitmap(view.getDrawingCache(), view.getLeft(), view.getTop(), null);
        }
        return overlayBitmap;
    }



}
