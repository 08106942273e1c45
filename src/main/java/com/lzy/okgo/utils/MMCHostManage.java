/*
 * Rewrites request URLs by swapping known forward domains for their target domains. The mapping is
 * fetched from a main endpoint, with one fallback to a standby endpoint. A fetched mapping goes
 * through saveHostData into MMKV and an in-memory field. checkMMCHost reads that field, which
 * getHostCheckData fills from MMKV on first use. Callers reach the object through getInstance,
 * which also runs MmkvStore.init before any stored data is read.
 */
package com.lzy.okgo.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lzy.okgo.model.MMCHostBean;
import com.lzy.okgo.request.GetRequest;

import app.net.callback.JsonCallback;
import app.http.HttpResult;
import oms.mmc.util.MmkvStore;

public class MMCHostManage {
    private static MMCHostManage mInstance;
    /**
     * MMKV key under which the mapping is stored as JSON text.
     */
    private final String SP_LOCAL_HOST_DATA_KEY = "mmc_sp_local_host_data_key";
    private String LOCAL_MAIN_HOST_API = "https://primary-host.example/api/forward_domain";
    private String LOCAL_STANDBY_HOST_API = "https://backup-host.example/api/forward_domain";
    /**
     * In-memory mapping; null means not loaded yet, and an instance with a null list means there
     * is nothing to rewrite.
     */
    private MMCHostBean.MMCHostListData exactHostCheckData;

    private MMCHostManage() {
    }

    public static MMCHostManage getInstance() {
        if (mInstance == null) {
            synchronized (MMCHostManage.class) {
                if (mInstance == null) {
                    mInstance = new MMCHostManage();
                    MmkvStore.init();
                }
            }
        }
        return mInstance;
    }

    /**
     * Returns null for empty text or for JSON that Gson rejects, leaving the fallback to the
     * caller.
     */
    private MMCHostBean.MMCHostListData strToJson(String jsonStr) {
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                return new Gson().fromJson(jsonStr, MMCHostBean.MMCHostListData.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 检测并返回替换后的真实域名
     */
    public String checkMMCHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        MMCHostBean.MMCHostListData hostData = getHostCheckData();
        if (hostData != null && hostData.getList() != null) {
            for (MMCHostBean.MMCHostListData.MMCHostData data : hostData.getList()) {
                if (data.getForwardDomains() == null) {
                    continue;
                }
                // Entries are scanned in list order, and the first forward domain found in the URL
                // that has a non-empty target ends the search.
                for (String forward_domain : data.getForwardDomains()) {
                    if (TextUtils.isEmpty(forward_domain)) {
                        continue;
                    }
                    //替换
                    if (url.contains(forward_domain)) {
                        if (!TextUtils.isEmpty(data.getTargetDomain())) {
                            // String.replace swaps every occurrence: with forward "old" and target
                            // "new", "old/api/old" becomes "new/api/new".
                            url = url.replace(forward_domain, data.getTargetDomain());
                            return url;
                        }
                    }
                }
            }
        }
        return url;
    }

    private MMCHostBean.MMCHostListData getHostCheckData() {
        if (exactHostCheckData == null) {
            try {
                // Read from MMKV once. A stored empty or unparsable value installs an empty
                // MMCHostListData, so later calls skip the disk; an exception leaves the field
                // null, so the load is retried on the next call.
                MMCHostBean.MMCHostListData listData = strToJson(MmkvStore.mmkv.decodeString(SP_LOCAL_HOST_DATA_KEY, ""));
                if (listData != null) {
                    exactHostCheckData = listData;
                } else {
                    exactHostCheckData = new MMCHostBean.MMCHostListData();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return exactHostCheckData;
    }

    /**
     * Empty arguments keep the current endpoints; changes apply only to requests started
     * afterwards.
     */
    public void configLocalCheckApiHost(String mainHost, String standbyHost) {
        if (!TextUtils.isEmpty(mainHost)) {
            LOCAL_MAIN_HOST_API = mainHost;
        }
        if (!TextUtils.isEmpty(standbyHost)) {
            LOCAL_STANDBY_HOST_API = standbyHost;
        }
    }

    public void refreshLocalHostData(MMCHostCallback callback) {
        getHostData(true, callback);
    }

    private void getHostData(Boolean isMainHost, MMCHostCallback callBack) {
        // refreshLocalHostData passes true and requestStandbyHostData passes false, so at most two
        // requests run per refresh.
        String url = isMainHost ? LOCAL_MAIN_HOST_API : LOCAL_STANDBY_HOST_API;
        GetRequest request = new GetRequest(url);
        request.execute(new JsonCallback<MMCHostBean>() {

            @Override
            public void onSuccess(HttpResult<MMCHostBean> httpResult) {
                // Success needs a parsed body whose code is the text "200"; anything else counts
                // as failure.
                if (httpResult.data != null && "200".equals(httpResult.data.getCode())) {
                    MMCHostBean.MMCHostListData checkData = httpResult.data.getData();
                    saveHostData(checkData);
                    if (callBack != null) {
                        callBack.onResult(true, checkData, null);
                    }
                } else {
                    // A failed main request retries once on the standby host; a failed standby
                    // request reports to the callback.
                    if (isMainHost) {
                        requestStandbyHostData(MMCHostManage.this, callBack);
                    } else {
                        String msg = httpResult.data == null ? null : httpResult.data.getMsg();
                        if (callBack != null) {
                            // Prefers the server's msg; otherwise HttpErrorUtil parses the raw
                            // body for a message.
                            callBack.onResult(false, null, TextUtils.isEmpty(msg) ? HttpErrorUtil.getErrorInfo(httpResult).getMsg() : msg);
                        }
                    }
                }
            }

            @Override
            public void onError(HttpResult<MMCHostBean> result) {
                super.onError(result);
                if (isMainHost) {
                    requestStandbyHostData(MMCHostManage.this, callBack);
                } else {
                    if (callBack != null) {
                        callBack.onResult(false, null, HttpErrorUtil.getErrorInfo(result).getMsg());
                    }
                }
            }
        });
    }

    public static void requestStandbyHostData(MMCHostManage hostManage, MMCHostCallback callBack) {
        hostManage.getHostData(false, callBack);
    }

    public void saveHostData(MMCHostBean.MMCHostListData hostListData) {
        String jsonData = "";
        try {
            if (hostListData != null) {
                jsonData = new GsonBuilder().create().toJson(hostListData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null mapping stores an empty string, so a later load from MMKV yields an empty
        // mapping.
        MmkvStore.put(jsonData, SP_LOCAL_HOST_DATA_KEY);
        // Updating the cache here lets checkMMCHost use the new data at once; null makes
        // getHostCheckData reload from MMKV.
        exactHostCheckData = hostListData;

    }

    /**
     * isSuccess true comes with the saved data and a null message; false comes with null data and
     * an error message.
     */
    public interface MMCHostCallback {
        void onResult(Boolean isSuccess, MMCHostBean.MMCHostListData data, String errorMsg);
    }
}
