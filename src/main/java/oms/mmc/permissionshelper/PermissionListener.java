package oms.mmc.permissionshelper;

/**
 * Receives the outcome of a permission request made for a PermissionTarget.
 */
public interface PermissionListener {
}
