/*
 * Exposes two stored login strings to other components through a content provider. onCreate
 * registers the "user/#" path under an authority made from the package name plus
 * ".login.user.provider". getType, rather than query, returns the value: only while LoginSession
 * reports a logged-in user, and only for path number 1 or 2, does it return a string read from the
 * "talvavan_login_db_we_new" preferences. The insert, query, update and delete methods do nothing
 * and return null or 0.
 */
package com.velviria.talvavan.login.provider;

import login.session.LoginSession;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

public class TalvavanUserProvider extends ContentProvider {
    /**
     * The matcher is static, so every provider instance registers into the same matcher in
     * onCreate.
     */
    public static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    private static final int URI_USERINFO = 100;

    @Override
    public boolean onCreate() {
        String authority = getContext().getPackageName() + ".login.user.provider";
        uriMatcher.addURI(authority, "user/#", URI_USERINFO);
        return true;
    }

    @Override
    public String getType(Uri uri) {
        if (LoginSession.getInstance().isLoggedIn()) {
            if (uriMatcher.match(uri) == URI_USERINFO) {
                try {
                    // A last segment that will not parse as an int throws here, and the empty
                    // catch turns that into a null return.
                    int key = Integer.parseInt(uri.getLastPathSegment());
                    SharedPreferences pref = getContext().getSharedPreferences("talvavan_login_db_we_new", Context.MODE_PRIVATE);
                    // For example, .../user/1 returns the "talvavan_login_login_key" value and
                    // .../user/2 the "talvavan_login_login_user_key" value, each with an
                    // empty-string default; any other number returns null.
                    if (key == 1) {
                        return pref.getString("talvavan_login_login_key", "");
                    } else if (key == 2) {
                        return pref.getString("talvavan_login_login_user_key", "");
                    }
                } catch (Exception e) {
                    // ignore
                }
            }
        }
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }
}
