/*
 * Stores one boolean under push_status in a private preferences file of the same name, written
 * asynchronously by apply.
 */
package app.pushstatus;

import android.content.Context;

/** Keeps the push status flag the handlers set when a message arrives or is tapped. */
public final class PushStatusHelper {

    public static void update(Context context, boolean status) {
        context.getSharedPreferences("push_status", Context.MODE_PRIVATE).edit().putBoolean("push_status", status).apply();
    }
}
