/*
 * Read-only app facts: whether the current process is the main one, a device id, and the version
 * name from PackageManager.
 */
package com.sj.heartlandx.service.manage

import android.app.Application
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import app.startup.MainApplication
import oms.mmc.util.DeviceIdUtil

object AppInfo {

    const val DEFAULT_FLAG=0

    /**
     * Computed once per process and true only when the process name equals the package name;
     * isMainProcess repeats the same check on every call.
     */
    val mainProcess by lazy {
        MainApplication.getInstance().packageName == Application.getProcessName()
    }


    fun getUniqueId2():String{
        return DeviceIdUtil.getUniqueId(MainApplication.getInstance())

    }

    fun getAppVersionName(context: MainApplication): String? {
        // APP版本
        try {
            val info: PackageInfo = context.packageManager.getPackageInfo(context.packageName, DEFAULT_FLAG)
            return info.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // Reached only when the package lookup throws; the error is printed and an empty string is
        // returned.
        return ""
    }

    fun isMainProcess(): Boolean {
        val packageName = MainApplication.getInstance().packageName
        val processName: String = Application.getProcessName()
        return packageName == processName
    }






}
