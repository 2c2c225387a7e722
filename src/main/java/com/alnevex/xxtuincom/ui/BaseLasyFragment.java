/*
 * Abstract fragment base with the same host binding as BaseFragment, plus two hooks for
 * subclasses. initViews runs on every view creation. lazyLoad runs each time the fragment is
 * marked visible to the user. The host must be an AppActivity, and subscriptions live from attach
 * until detach clears them.
 */
package com.alnevex.xxtuincom.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rx.subscriptions.CompositeSubscription;

public abstract class BaseLasyFragment extends Fragment {


    protected AppActivity activity;
    protected CompositeSubscription subscriptions;

    protected boolean loaded = false;

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AppActivity) {
            activity = (AppActivity) context;
            subscriptions = new CompositeSubscription();
        } else {
            throw new IllegalStateException("Activity Should extends BaseActivity");
        }

    }

    @Override
    public void onDetach() {
        subscriptions.clear();
        super.onDetach();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initViews runs before the default view is returned, so a subclass sets up state here
        // rather than inflating. The super call still returns the framework's default view.
        initViews();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    protected abstract void initViews();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // lazyLoad fires on every true hint, not only the first one. A subclass that wants a
        // single load must track that itself, for example with loaded.
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }

    protected void lazyLoad() {

    }
}
