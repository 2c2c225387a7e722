/*
 * RxJava 1 helpers: an unsubscribe that skips null, and a Transformer that subscribes upstream on
 * the io scheduler and delivers results on the Android main thread.
 */
package com.alnevex.xxtuincom.tool;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class RxJavaUtil {

    private RxJavaUtil() {

    }

    public static void unsubscribeQuietly(Subscription subscription) {
        if(subscription != null)
            subscription.unsubscribe();
    }

    /**
     * Apply with compose(). subscribeOn moves the source onto io, but any observeOn earlier in the
     * chain still decides where the steps after it run.
     */
    public static <T> Observable.Transformer<T, T> ioMainTransformer() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> tObservable) {
                return applySchedulers(tObservable);
            }

            public Observable<T> applySchedulers(Observable<T> tObservable) {
                return tObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

}
