package com.alnevex.nutil.base;

import android.content.Context;
import android.os.Process;

import com.alnevex.nutil.L;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 功能描述：未捕获异常的处理。异常的堆栈文字交给回调（如上传），等待三秒后交给系统原来的处理
 */
public class BaseUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
    private static BaseUncaughtExceptionHandler instance;

    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;
    private boolean showLog;
    private boolean killProcess;
    private String tag;
    private OnExceptionUncaughtCallBack callBack;

    private BaseUncaughtExceptionHandler() {
    }

    public static synchronized BaseUncaughtExceptionHandler getInstance() {
        if (instance == null) {
            instance = new BaseUncaughtExceptionHandler();
        }
        return instance;
    }

    /**
     * @param showLog     是否把异常写入日志
     * @param killProcess 处理后是否直接结束进程（否则交给系统原来的处理）
     * @param tag         日志标签，为空时用类名
     */
    public void init(Context context, boolean showLog, boolean killProcess, String tag) {
        this.context = context.getApplicationContext();
        this.showLog = showLog;
        this.killProcess = killProcess;
        this.tag = tag == null || tag.length() == 0 ? "BaseUncaughtExceptionHandler" : tag;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != this) {
            defaultHandler = current;
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public void setOnExceptionUncaughtCallBack(OnExceptionUncaughtCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        StringWriter writer = new StringWriter();
        ex.printStackTrace(new PrintWriter(writer));
        String message = context.getPackageName() + " " + thread.getName() + "\n" + writer;
        if (showLog) {
            L.e(tag, message);
        }
        if (callBack != null) {
            try {
                callBack.onError(message);
                // 给回调里的异步上传留出时间
                Thread.sleep(3000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (killProcess || defaultHandler == null) {
            Process.killProcess(Process.myPid());
            System.exit(1);
        } else {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    public interface OnExceptionUncaughtCallBack {
        void onError(String message);
    }
}
