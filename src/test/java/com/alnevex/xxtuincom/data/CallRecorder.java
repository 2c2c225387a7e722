package com.alnevex.xxtuincom.data;

import com.alnevex.nutil.http.app.HttpBaseCallBack;

import java.util.ArrayList;
import java.util.List;

import static com.alnevex.xxtuincom.ui.login.CityServerRule.waitFor;

/**
 * Records which callbacks a request calls, in order, and what they were given.
 */
public class CallRecorder<T> extends HttpBaseCallBack<T> {
    public final List<String> calls = new ArrayList<>();
    public T data;
    public Exception error;

    @Override
    public void onStart() {
        calls.add("start");
    }

    @Override
    public void onSuccess(T data) {
        calls.add("success");
        this.data = data;
    }

    @Override
    public void onError(Exception e) {
        calls.add("error");
        error = e;
    }

    @Override
    public boolean onNetworkError() {
        calls.add("network");
        return false;
    }

    @Override
    public void onFinish() {
        calls.add("finish");
    }

    /**
     * Runs the main looper until the request has finished.
     */
    public CallRecorder<T> await() throws Exception {
        waitFor(() -> calls.contains("finish"));
        return this;
    }
}
