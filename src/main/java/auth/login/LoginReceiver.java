/*
 * Listens for the login broadcast and refreshes the request auth tokens through AuthHeaderUpdater,
 * but only when the broadcast's package extra equals this app's package name.
 */
package auth.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * 监听登录广播，更新网络请求的 accessToken
 */
public final class LoginReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        String action = intent.getAction();

        // -1 means that no matching broadcast came in. getIntExtra falls back to 0, so a matching
        // broadcast with no type extra still triggers the update.
        int type = -1;

        if ("mmc.talvavan.login.action".equals(action)) {
            String pkg = intent.getStringExtra("talvavan_login_pkg");
            if (TextUtils.isEmpty(pkg)) {
                return;
            }
            if (!pkg.equals(context.getPackageName())) {
                return;
            }
            type = intent.getIntExtra("talvavan_login_type", 0);
        }

        if (type != -1) {
            AuthHeaderUpdater.updateAuthHeaders();
        }
    }
}
