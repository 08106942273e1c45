/*
 * Serializable holder for a login token: access and refresh tokens, expiry, scopes, login time and
 * a flag for whether the old token is overdue. It implements BaseColumns, which adds only the _ID
 * and _COUNT column-name constants. There is no logic beyond accessors: nothing here compares
 * expireTime with the time or checks the tokens. toString writes both token strings out in full.
 */
package com.velviria.talvavan.login.http;

import android.provider.BaseColumns;

import java.io.Serializable;
import java.util.List;

/**
 * token
 */
public class TokenModel implements Serializable, BaseColumns {
    /**
     * Fixed serialization id; changing it breaks reading earlier serialized tokens.
     */
    private static final long serialVersionUID = 5980656799735029264L;

    private String accessToken;

    /**
     * Both times are stored as given; nothing here relates expireTime to loginTime.
     */
    private long expireTime;
    private String refreshToken;
    /**
     * 旧token是否失效
     */
    private int oldTokenOverdue;

    /**
     * setScope keeps the caller's list itself, so later changes to that list show through
     * getScope.
     */
    private List<String> scope;
    /**
     * 登录时间
     */
    private long loginTime;

    public String getAccessToken() {
        return accessToken;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public long getLoginTime() {
        return loginTime;
    }

    public int getOldTokenOverdue() {
        return oldTokenOverdue;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public List<String> getScope() {
        return scope;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }

    public void setOldTokenOverdue(int oldTokenOverdue) {
        this.oldTokenOverdue = oldTokenOverdue;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setScope(List<String> scope) {
        this.scope = scope;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TokenModel{");
        // loginTime is printed first, ahead of the declared field order, and the scope list uses
        // the List's own toString.
        sb.append("loginTime=").append(loginTime);
        sb.append(", accessToken='").append(accessToken).append('\'');
        sb.append(", expireTime=").append(expireTime);
        sb.append(", refreshToken='").append(refreshToken).append('\'');
        sb.append(", scope=").append(scope);
        sb.append(", oldTokenOverdue=").append(oldTokenOverdue);
        sb.append('}');
        return sb.toString();
    }
}
