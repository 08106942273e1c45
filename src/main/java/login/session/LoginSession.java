/*
 * Holds the session as a lazy singleton. The first getInstance builds it and, when MMCHttp's
 * config context is set, fills the token and profile from preferences. Later reads use the
 * in-memory fields, and saveUser updates the profile in memory and on disk together.
 */
package login.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.velviria.talvavan.login.http.LoginJsonParser;
import com.velviria.talvavan.login.http.TalvavanUserInFo;
import com.velviria.talvavan.login.http.TokenModel;

import mmc.http.MMCHttp;

/**
 * The logged-in user: the token and the user's profile. Both are kept in the preferences file
 * "talvavan_login_db_we_new" (the raw login answer under "talvavan_login_login_key", the raw user
 * answer under "talvavan_login_login_user_key") and read back on first use after a restart, from
 * the application the HTTP layer was given (MMCHttp's config).
 */
public final class LoginSession {
    public static final String PREFS = "talvavan_login_db_we_new";
    public static final String KEY_LOGIN = "talvavan_login_login_key";
    public static final String KEY_USER = "talvavan_login_login_user_key";

    /**
     * Volatile, so the double-checked creation publishes a fully restored session to other
     * threads.
     */
    private static volatile LoginSession instance;

    public TokenModel tokenModel;
    public TalvavanUserInFo userInfo;

    private LoginSession() {
    }

    public static LoginSession getInstance() {
        if (instance == null) {
            synchronized (LoginSession.class) {
                if (instance == null) {
                    LoginSession session = new LoginSession();
                    Context context = MMCHttp.InstanceHolder.INSTANCE.config;
                    // The session is restored before it is published, so no thread sees it half
                    // filled. When config is null, the session starts logged out and restore is
                    // never run for it afterwards.
                    if (context != null) session.restore(context);
                    instance = session;
                }
            }
        }
        return instance;
    }

    private void restore(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        tokenModel = LoginJsonParser.parseTokenModel(prefs.getString(KEY_LOGIN, ""));
        String user = prefs.getString(KEY_USER, "");
        // An empty user text leaves userInfo null without parsing; the login text, by contrast, is
        // always handed to the parser.
        userInfo = TextUtils.isEmpty(user) ? null : LoginJsonParser.parseUserInfo(user);
    }

    /** The access token, or null when logged out. */
    public String getAccessToken() {
        // Read once into a local, so a concurrent change of tokenModel can't turn it null between
        // the check and the use.
        TokenModel token = tokenModel;
        return token == null ? null : token.getAccessToken();
    }

    public boolean isLoggedIn() {
        // Logged in means a non-empty access token; a token model with an empty token counts as
        // logged out.
        return !TextUtils.isEmpty(getAccessToken());
    }

    /** Keeps the user's profile: json is the server's raw answer, userInfo its parsed form. */
    public synchronized void saveUser(Context context, String json, TalvavanUserInFo userInfo) {
        // Synchronized, so concurrent saves run one at a time and memory and preferences end with
        // the same call's values.
        this.userInfo = userInfo;
        // commit writes synchronously, so the calling thread waits until the file is saved.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_USER, json).commit();
    }
}
