/*
 * ViewModel base that shows toasts with the application context, so it needs no Activity. It turns
 * errors into user messages: only a ServerException shows its own message, while an
 * UnknownException and every other Throwable get fixed text.
 */
package com.alnevex.xxtuincom.ui;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.alnevex.nutil.L;
import com.alnevex.nutil.http.app.ServerException;
import com.alnevex.nutil.http.app.UnknownException;

public class BaseViewModel extends AndroidViewModel {

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }


    public void showToast(String str) {
        L.w(str);
        Toast.makeText(getApplication(), str, Toast.LENGTH_SHORT).show();
    }

    public void showToast(Throwable t) {
        // A null Throwable shows nothing.
        if (t == null) {
            return;
        }
        L.e(t);
        if (t instanceof ServerException) {
            showToast(t.getMessage());
        } else if (t instanceof UnknownException) {
            showToast("我想休息一下,客官稍后再试试好吗:(");
        } else {
            showToast("你和我之间只差一个符号");
        }
    }
}
