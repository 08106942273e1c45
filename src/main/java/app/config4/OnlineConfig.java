/*
 * Keeps online configuration parameters as one JSON string in MmkvStore under "onlineData".
 * fetchRemoteConfig requests them over HTTP for appId, OnlineConfigCallback writes the response
 * into the store, and getString reads single keys back from it. The shared instance comes from
 * getInstance, and the loaded and loading flags are set both here and by the callback.
 */
package app.config4;

import android.text.TextUtils;

import app.db.CacheDao;
import app.db.TableDao;
import mmc.http.MMCHttp;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;
import java.util.LinkedList;

import oms.mmc.util.LogUtil;
import oms.mmc.util.MmkvStore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 线上配置参数v2配置参数
 */
public final class OnlineConfig {

    public static OnlineConfig instance;
    public String appId = "";

    public volatile boolean loading = false;
    public boolean loaded = false;

    public OnlineConfig() {
        new LinkedList<>();
        new ArrayList<>();
    }

    public static OnlineConfig getInstance() {
        if (instance == null) {
            synchronized (OnlineConfig.class) {
                if (instance == null) {
                    instance = new OnlineConfig();
                }
            }
        }
        return instance;
    }

    /**
     * appId must be set first. A missing store entry, a missing key or JSON that fails to parse
     * all return defaultValue.
     */
    public synchronized String getString(String key, String defaultValue) {
        if (TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException("appId is nonnull");
        }
        String result = MmkvStore.mmkv.decodeString("onlineData", "");
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject object = new JSONObject(result);
                if (object.has(key)) {
                    return object.getString(key);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return defaultValue;
    }

    /**
     * 拉取云端配置参数
     */
    public void fetchRemoteConfig() {

        // When onlyUseCache is set and stored data exists, no request is made and the config
        // counts as loaded.
        if(MmkvStore.mmkv.decodeBool("onlyUseCache",false)){
            if(!TextUtils.isEmpty(MmkvStore.mmkv.decodeString("onlineData",""))){
                loaded=true;
                loading=false;
                return;
            }
        }

        String newUrl = new StringBuilder()
                .append("https://generalapi.example")
                .append("/v2/app/parameter?appid=")
                .append(appId).toString();

        if (LogUtil.debug) {
            // 调试时清除该地址的请求缓存
            TableDao cacheDao = CacheDao.Holder.instance;
            if (newUrl != null) {
                cacheDao.delete("key=?", new String[]{newUrl});
            }
        }

        GetRequest getRequest=MMCHttp.get(newUrl);
        // Up to 3 retries are made. IF_NONE_CACHE_REQUEST serves a cached response stored under
        // the URL key when one exists, and that cache is kept for 7200000 ms (two hours).
        getRequest.retryCount(3);
        getRequest.cacheMode(CacheMode.IF_NONE_CACHE_REQUEST);
        getRequest.cacheTime(7200000L);
        getRequest.cacheKey(newUrl);

        if(!TextUtils.isEmpty("")){
            getRequest.params("mmc_appid","");
        }


        getRequest.execute(new OnlineConfigCallback(OnlineConfig.this));



    }
}
