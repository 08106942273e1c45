/*
 * Reads the app's version name from its own package info. It returns an empty string when the name
 * is null or empty, or when the lookup throws, which is logged under the tag VersionInfo.
 */
package com.lzy.okgo.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Log;

public class PackageUtil {

	public static String getAppVersionName(Context context) {  
        String versionName = "";  
        try {  
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);  
            versionName = pi.versionName;  
            if (versionName == null || versionName.length() <= 0) {  
                return "";  
            }  
        } catch (Exception e) {  
            Log.e("VersionInfo", "Exception", e);  
        }  
        return versionName;  
    } 
}
