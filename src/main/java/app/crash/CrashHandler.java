/*
 * Installs itself as the process-wide uncaught exception handler when constructed and remembers
 * the previous default handler. When LogUtil.debug is true, it logs the error and passes it on to
 * that previous handler. Otherwise it reports the error through MobclickAgent with reportHandler,
 * logs it and kills the process.
 */
package app.crash;

import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import app.base.BaseApplication;

import oms.mmc.util.LogUtil;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    public final Thread.UncaughtExceptionHandler defaultHandler;
    public static CrashHandler instance;

    public BaseApplication reportHandler;

    public CrashHandler() {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable throwable) {
        if (throwable != null) {
            if (!LogUtil.debug) {
                MobclickAgent.reportError(reportHandler, throwable);
                LogUtil.error("程序异常退出", throwable);
                throwable.printStackTrace();
            } else {
                Log.e("MMCDebug", "程序异常退出", throwable);
            }
        }
        if (LogUtil.debug) {
            defaultHandler.uncaughtException(t, throwable);
        } else {
            // onKillProcess lets the analytics agent save its pending data before the process is
            // killed.
            MobclickAgent.onKillProcess(reportHandler);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
