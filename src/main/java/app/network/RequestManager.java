package app.network;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.CacheDispatcher;
import com.android.volley.NetworkDispatcher;
import com.android.volley.VolleyLog;

import java.io.File;
import java.util.LinkedList;
import java.util.Queue;

import okhttp3.OkHttpClient;

import httpstack.OkHttpStack;

import net.rentarex.BaseHttpRequest;

import oms.mmc.pay.PayFragment;

import requestqueue.NetworkQueue;

import toolbox.DiskCache;
import toolbox.HttpStack;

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

        HttpStack stack = new HttpStack(httpStack);
        NetworkQueue requestQueue = new NetworkQueue(new DiskCache(cacheDir), stack);

        // 先停止正在运行的调度线程
        CacheDispatcher oldCacheDispatcher = requestQueue.cacheDispatcher;
        // Slots stay null until a dispatcher is assigned, so only existing threads are
        // interrupted.
        if (oldCacheDispatcher != null) {
            oldCacheDispatcher.e = true;
            oldCacheDispatcher.interrupt();
        }
        for (int i = 0; i < requestQueue.dispatchers.length; i++) {
            NetworkDispatcher oldDispatcher = requestQueue.dispatchers[i];
            if (oldDispatcher != null) {
                oldDispatcher.e = true;
                oldDispatcher.interrupt();
            }
        }

        // 重新启动缓存调度线程和网络调度线程
        requestQueue.cacheDispatcher = new CacheDispatcher(requestQueue.cacheQueue, requestQueue.networkQueue, requestQueue.cache, requestQueue.delivery);
        requestQueue.cacheDispatcher.start();
        for (int i = 0; i < requestQueue.dispatchers.length; i++) {
            NetworkDispatcher dispatcher = new NetworkDispatcher(requestQueue.networkQueue, requestQueue.network, requestQueue.cache, requestQueue.delivery);
            requestQueue.dispatchers[i] = dispatcher;
            dispatcher.start();
        }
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
            request.tag = tag;
        }
        NetworkQueue requestQueue = queue;
        request.requestQueue = requestQueue;
        synchronized (requestQueue.currentRequests) {
            requestQueue.currentRequests.add(request);
        }
        // Sequence numbers rise per queue in the order requests are added.
        request.sequence = requestQueue.sequenceGenerator.incrementAndGet();
        request.addMarker("add-to-queue");
        // Non-cached requests skip the waiting map and go straight to the network queue.
        if (!request.shouldCache) {
            requestQueue.networkQueue.add(request);
            return;
        }
        // 相同缓存键的请求正在进行时，后来的请求先挂起等待
        synchronized (requestQueue.waitingRequests) {
            String cacheKey = request.getCacheKey();
            // A present key means a request with that cache key is in flight. For example, with
            // three identical adds the first enters cacheQueue and the next two share one staged
            // list.
            if (requestQueue.waitingRequests.containsKey(cacheKey)) {
                Queue stagedRequests = (Queue) requestQueue.waitingRequests.get(cacheKey);
                if (stagedRequests == null) {
                    stagedRequests = new LinkedList<>();
                }
                stagedRequests.add(request);
                requestQueue.waitingRequests.put(cacheKey, stagedRequests);
                if (VolleyLog.a) {
                    VolleyLog.c("Request for cacheKey=%s is in flight, putting on hold.", cacheKey);
                }
            } else {
                // A null value marks the key as in flight without allocating a list yet.
                requestQueue.waitingRequests.put(cacheKey, null);
                requestQueue.cacheQueue.add(request);
            }
        }
    }
}
