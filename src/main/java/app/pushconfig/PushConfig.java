/*
 * getInstance() returns one eagerly created PushConfig. Its actionHandler field is public and
 * assignable, so a replacement is seen by every caller.
 */
package app.pushconfig;

import app.action.ActionHandler;

/** The push settings the handlers share: the app's action handler for push actions. */
public final class PushConfig {

    private static final PushConfig instance = new PushConfig();

    public ActionHandler actionHandler = new ActionHandler();

    public static PushConfig getInstance() {
        return instance;
    }
}
