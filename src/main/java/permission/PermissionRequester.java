/*
 * A plain holder of public mutable fields with no checks. callback is typed Object, so users cast
 * it back to whatever they stored.
 */
package permission;

import android.app.Activity;

import java.util.ArrayList;

/**
 * State of one runtime-permission request: the permissions still to ask for, those denied, the
 * activity asking, the request code and what runs once all are granted.
 */
public final class PermissionRequester {
    public ArrayList<String> pendingPermissions;
    public ArrayList<String> deniedPermissions;
    public ArrayList<String> extraPermissions;
    public Activity activity;
    public int requestCode;
    public Object callback;
}
