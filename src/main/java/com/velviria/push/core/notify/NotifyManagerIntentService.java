/*
 * Runs on the IntentService worker thread, one intent at a time, and hands the tapped
 * notification's action to a fresh router each time.
 */
package com.velviria.push.core.notify;

import android.app.IntentService;
import android.content.Intent;

import app.action.AppActionRouter;
import app.pushconfig.PushConfig;

/** Runs the action of a tapped push notification ("action", "actioncontent") through AppActionRouter. */
public class NotifyManagerIntentService extends IntentService {

    public NotifyManagerIntentService() {
        super("NotifyManagerIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A restarted service can receive a null intent; it is skipped.
        if (intent == null) return;
        AppActionRouter router = new AppActionRouter();
        // The handler and the enabled flag are set before handleAction, so the action goes through
        // the handler the push config holds.
        router.actionHandler = PushConfig.getInstance().actionHandler;
        router.setEnabled(true);
        router.handleAction(this, intent.getStringExtra("action"), intent.getStringExtra("actioncontent"));
    }
}
