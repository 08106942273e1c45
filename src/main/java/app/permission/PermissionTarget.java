package app.permission;

/**
 * What a permission request is made for (an activity or fragment); paired with a PermissionListener.
 */
public interface PermissionTarget {
}
