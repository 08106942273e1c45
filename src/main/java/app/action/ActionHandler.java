/*
 * Carries out navigation actions for a given context. It can bring the app's launch screen
 * forward, open a URL in the app or in the browser, start an activity by class name, or hand
 * module content to NavigationHelper. Every direct launch goes through start.
 */
package app.action;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.sj.heartlandx.service.bean.ActionData;
import com.sj.heartlandx.service.manage.NavigationHelper;

/**
 * The app's action handler for push and launch-image actions (R8 merged it into kotlin.reflect.p_2,
 * a package Robolectric leaves to the JVM's own loader, so it lives here).
 */
public final class ActionHandler {

    /** 101: brings the app to the front. */
    public final void z(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // getLaunchIntentForPackage gives null when the package has no launcher activity, and then
        // nothing happens.
        if (intent != null) start(context, intent);
    }

    /** 102: opens the URL in the app's web page. */
    public final void H(Context context, String url) {
        NavigationHelper.INSTANCE.openUrl(context, url);
    }

    /** 103: opens the URL in the browser. */
    public final void J(Context context, String url) {
        if (!TextUtils.isEmpty(url)) start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** 105: opens the screen whose class name the content holds. */
    public final void I(Context context, String className) {
        // setClassName with a context fills in that context's package, so the class must belong to
        // this app.
        if (!TextUtils.isEmpty(className)) start(context, new Intent().setClassName(context, className));
    }

    /** 108: hands the content, a URI, to the app that handles it. */
    public final void F(Context context, String uri) {
        J(context, uri);
    }

    /** 110: opens the module that the content describes. */
    public final void G(Context context, String moduleContent) {
        // The content is wrapped with type "110" and serialized by Gson, because
        // handleActionContent takes a JSON string.
        NavigationHelper.INSTANCE.handleActionContent(context, new Gson().toJson(new ActionData("110", moduleContent)));
    }

    private static void start(Context context, Intent intent) {
        // NEW_TASK lets a non-activity context, such as the application, start an activity. A
        // failed launch, for example when no app handles the URL, is printed and dropped.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
