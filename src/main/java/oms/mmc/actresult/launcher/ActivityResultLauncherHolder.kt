/*
 * Empty class with no members, state or behaviour of its own.
 */
package oms.mmc.actresult.launcher

class ActivityResultLauncherHolder {
}
