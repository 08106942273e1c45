/*
 * Process-wide HTTP setup on OkHttp and OkGo: a lazily built singleton holds a client with fixed
 * timeouts, a custom SSL configuration, and logging and auth-expiry interceptors, together with a
 * main-thread handler and default cache settings. Static get and post start OkGo requests after
 * passing the URL through the host manager. cancelTag stops calls on the singleton's client by
 * tag.
 */
package mmc.http;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.utils.HttpUtils;
import com.lzy.okgo.utils.MMCHostManage;

import android.app.Application;
import app.ssl.SslSupport;
import app.ssl.SslSupport.SslConfig;

import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.Call;
import okhttp3.OkHttpClient;

import oms.mmc.util.LogUtil;

public final class MMCHttp {
    public HttpParams params;
    public long cacheTime;
    public CacheMode cacheMode;
    public OkHttpClient client;
    public Application config;
    public Handler mainHandler;
    public HttpHeaders headers;
    public boolean debug;


    /**
     * Holder idiom: the JVM runs the static block once, thread-safely, on first access to
     * INSTANCE, so the client is built lazily and never rebuilt.
     */
    public static final class InstanceHolder {
        public static final MMCHttp INSTANCE;

        static {
            MMCHttp http = new MMCHttp();
            http.debug = false;
            http.mainHandler = new Handler(Looper.getMainLooper());
            http.cacheTime = -1L;
            http.cacheMode = CacheMode.NO_CACHE;

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Read, write and connect timeouts are all 60 seconds.
            builder.readTimeout(60000L, TimeUnit.MILLISECONDS);
            builder.writeTimeout(60000L, TimeUnit.MILLISECONDS);
            builder.connectTimeout(60000L, TimeUnit.MILLISECONDS);

            SslConfig sslConfig = SslSupport.buildSslConfig();
            builder.sslSocketFactory(sslConfig.socketFactory, sslConfig.trustManager);

            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("MMCHttp");
            // Full bodies are logged only when LogUtil.debug is set at class initialisation; later
            // changes to the flag do not reach this client.
            boolean rto = LogUtil.debug;
            if(rto){
                loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
            }else {
                loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.NONE);
            }

            loggingInterceptor.setColorLevel(Level.INFO);
            builder.addInterceptor(loggingInterceptor);
            // Application interceptors run in the order added, so the logging interceptor sees
            // each request before the auth-expiry one.
            builder.addInterceptor(new app.network2.AuthExpiredInterceptor());


            http.client = builder.build();
            INSTANCE = http;
        }
    }

    /**
     * Both builders send the URL through checkMMCHost before creating the request; neither touches
     * the singleton.
     */
    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(MMCHostManage.getInstance().checkMMCHost(url));
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(MMCHostManage.getInstance().checkMMCHost(url));
    }

    /**
     * Scans queued calls, then running calls, and cancels those whose request tag equals tag; a
     * null tag throws NullPointerException, and calls with no tag never match.
     */
    public final void cancelTag(String tag) {
        HttpUtils.checkNotNull(client, "please call MMCHttp.getInstance().setOkHttpClient() first in application!");
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        HttpUtils.checkNotNull(client, "please call MMCHttp.getInstance().setOkHttpClient() first in application!");
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }

}
