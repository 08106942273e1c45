package app.network;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;

import java.io.File;

import okhttp3.OkHttpClient;

import httpstack.OkHttpStack;

import net.rentarex.BaseHttpRequest;

import oms.mmc.pay.PayFragment;

import requestqueue.NetworkQueue;

/**
 * 单例模式的 RequestManager管理类
 * 通过addRequest方法进行网络请求的操作
 */
public final class RequestManager {

    /**
     * Created at most once through getInstance; LOCK is the monitor guarding that creation.
     */
    public static RequestManager instance;
    public static final int[] LOCK = new int[0];

    public final NetworkQueue queue;

    public RequestManager(Context context) {
        // Uses the application context for the cache directory, so no Activity is referenced.
        context = context.getApplicationContext();
        new Handler(Looper.getMainLooper());

        OkHttpStack httpStack = new OkHttpStack(new OkHttpClient());
        final File cacheDir = new File(context.getCacheDir(), "volley");
        try {
            String packageName = context.getPackageName();
            int versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }

        BasicNetwork stack = new BasicNetwork(httpStack);
        NetworkQueue requestQueue = new NetworkQueue(new DiskBasedCache(cacheDir), stack);

        // 先停止正在运行的调度线程, 重新启动缓存调度线程和网络调度线程
        requestQueue.start();
        queue = requestQueue;
    }

    /**
     * The context matters only on the first call; later calls return the existing instance and
     * ignore it.
     */
    public static RequestManager getInstance(Context context) {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new RequestManager(context);
                }
            }
        }
        return instance;
    }

    public final void addRequest(BaseHttpRequest request, PayFragment tag) {
        if (tag != null) {
            request.setTag(tag);
        }
        NetworkQueue requestQueue = queue;
        // Volley's add keeps the request among the current ones, numbers it, and sends it to the
        // network queue, or (when cached) to the cache queue, where requests with the cache key
        // of one in flight wait for its answer.
        requestQueue.add(request);
    }
}
