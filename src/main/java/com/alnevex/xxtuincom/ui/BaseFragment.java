/*
 * Abstract fragment base that binds to its host AppActivity when attached and owns a
 * CompositeSubscription for the time it stays attached. It also offers toast and finish helpers
 * that go through that host. onAttach must run before showToast or finish, because both read
 * activity. onDetach clears the subscriptions, so any work a subclass added to them stops once the
 * fragment leaves its host.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.alnevex.nutil.L;

import rx.subscriptions.CompositeSubscription;

public abstract class BaseFragment extends Fragment {


    protected AppActivity activity;
    protected CompositeSubscription subscriptions;

    protected boolean loaded = false;

    /**
     * Subclasses that override this must call super, because this is where activity and
     * subscriptions get set. Skipping it leaves both null for onDetach and for the helpers.
     */
    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not an AppActivity fails here at once, so other code can rely on activity
        // being set while the fragment is attached.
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
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void showToast(String str) {
        L.w(str);
        // The soft keyboard is hidden first, using the decor view's window token. If
        // getSystemService returns null, that step is skipped and the toast still shows.
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
        Toast.makeText(BaseFragment.this.getContext(), str, Toast.LENGTH_SHORT).show();
    }

    public void showToast(Throwable t) {
        if (t == null) {
            return;
        }
        L.e(t);
        showToast(t.getMessage());
    }

    public void finish() {
        activity.finish();
    }
}
