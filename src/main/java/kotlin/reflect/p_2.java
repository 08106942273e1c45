package kotlin.reflect;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.sj.heartlandx.service.bean.ActionData;
import com.sj.heartlandx.service.manage.NavigationHelper;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * The app's action handler for push and launch-image actions (R8 placed it in this package),
 * merged with the pay helpers: the check of signed server data, the reader of Alipay result
 * fields and the pay app key.
 */
public final class p_2 {

    /** The app's RSA public key (as in CommonUtils.publicKey), which signed server data is checked with. */
    private static final String PUBLIC_KEY =
            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDENksAVqDoz5SMCZq0bsZwE+I3NjrANyTTwUVSf1+ec1PfPB4tiocEpYJFCYju9MIbawR8ivECbUWjpffZq5QllJg+19CB7V5rYGcEnb/M7CS3lFF2sNcRFJUtXUUAqyR3/l7PmpxTwObZ4DLG258dhE2vFlVGXjnuLs+FI2hg4QIDAQAB";

    /** 101: brings the app to the front. */
    public final void z(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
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
        if (!TextUtils.isEmpty(className)) start(context, new Intent().setClassName(context, className));
    }

    /** 108: hands the content, a URI, to the app that handles it. */
    public final void F(Context context, String uri) {
        J(context, uri);
    }

    /** 110: opens the module that the content describes. */
    public final void G(Context context, String moduleContent) {
        NavigationHelper.INSTANCE.handleActionContent(context, new Gson().toJson(new ActionData("110", moduleContent)));
    }

    private static void start(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** True when sign (Base64) is the SHA1withRSA signature of content. */
    public static boolean T(String content, String sign) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.DEFAULT)));
            Signature signature = Signature.getInstance("SHA1WithRSA");
            signature.initVerify(key);
            signature.update(content.getBytes(StandardCharsets.UTF_8));
            return signature.verify(Base64.decode(sign, Base64.DEFAULT));
        } catch (Exception e) {
            return false;
        }
    }

    /** The value of a "key={value}" entry of an Alipay result. */
    public static String u(String content, String key) {
        String prefix = key + "={";
        return content.substring(content.indexOf(prefix) + prefix.length(), content.lastIndexOf("}"));
    }

    /** The app key sent to the pay server. */
    public static String v() {
        return "YOUR_APP_KEY";
    }
}
