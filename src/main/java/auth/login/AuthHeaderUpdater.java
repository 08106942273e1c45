/*
 * Keeps the global headers and params of the shared MMCHttp instance in step with the access token
 * held by LoginSession. A non-empty token is written under two header names and two parameter
 * names. An empty or null token removes all four entries. LoginReceiver calls this when a login
 * broadcast for this package arrives.
 */
package auth.login;

import android.text.TextUtils;

import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;

import mmc.http.MMCHttp;
import login.session.LoginSession;

/**
 * 网络请求header更新 accessToken
 */

public final class AuthHeaderUpdater {
    public static void updateAuthHeaders() {
        MMCHttp httpManager = MMCHttp.InstanceHolder.INSTANCE;

        // Creates the containers when they are missing, so the token writes and removals below
        // never reach a null header or param object.
        if (httpManager.headers == null) {
            HttpHeaders httpHeaders = new HttpHeaders();
            if (httpManager.headers == null) {
                httpManager.headers = new HttpHeaders();
            }
            httpManager.headers.put(httpHeaders);
        }

        if (httpManager.params == null) {
            HttpParams params = new HttpParams();
            if (httpManager.params == null) {
                httpManager.params = new HttpParams();
            }
            httpManager.params.put(params);
        }

        String accessToken = LoginSession.getInstance().getAccessToken();
        if (!TextUtils.isEmpty(accessToken)) {
            httpManager.headers.put("X-ACCESS-TOKEN", accessToken);
            httpManager.headers.put("access-token", accessToken);
            httpManager.params.put("X_ACCESS_TOKEN", accessToken, new boolean[0]);
            httpManager.params.put("access_token", accessToken, new boolean[0]);
        } else {
            httpManager.headers.remove("X-ACCESS-TOKEN");
            httpManager.headers.remove("access-token");
            httpManager.params.remove("X_ACCESS_TOKEN");
            httpManager.params.remove("access_token");
        }
    }
}
