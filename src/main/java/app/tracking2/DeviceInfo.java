/*
 * Reads device identity and carrier details for tracking. getImei caches the device id in shared
 * preferences so later calls skip the lookup, and getCarrierName classifies the subscriber id by
 * prefix. describeObject builds the same class-name-plus-toString key that PageTitles uses to look
 * up registered page titles.
 */
package app.tracking2;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.common.CommonUtils;
import datalog.EventTracker;
import oms.mmc.util.DeviceIdUtil;
import prefs.PrefsManager;

public final class DeviceInfo {

	/**************** 设备信息 ****************/

	@NonNull
	public static String getImei() {
		EventTracker.getInstance();
		Context context = CommonUtils.appContext;
		// An empty stored value means nothing was cached yet; an empty device id is not saved, so
		// the lookup is retried on the next call.
		String imei = PrefsManager.getInstance().preferences.getString("imei", "");
		if (TextUtils.isEmpty(imei)) {
			String deviceId = DeviceIdUtil.getDeviceId(context);
			if (TextUtils.isEmpty(deviceId)) {
				return "";
			}
			PrefsManager.getInstance().preferences.edit().putString("imei", deviceId).apply();
			return deviceId;
		}
		return imei;
	}

	public static String getCarrierName() {
		// Default label, returned when permission is missing, the service is absent, no prefix
		// matches or any call throws; a null subscriber id, for one, fails at startsWith and lands
		// in the catch.
		String name = "其他";
		try {
			Context context = CommonUtils.appContext;
			TelephonyManager manager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
			boolean isPermission = (context.getPackageManager()
				.checkPermission(Manifest.permission.READ_PHONE_STATE, context.getPackageName()) == PackageManager.PERMISSION_GRANTED);
			String IMSI = "";
			if (isPermission && (manager != null)) {
				IMSI = manager.getSubscriberId();
			}
			if (IMSI.startsWith("46000")
				|| IMSI.startsWith("46002")
				|| IMSI.startsWith("46004")
				|| IMSI.startsWith("46007")) {
				name = "中国移动";
			} else if (IMSI.startsWith("46001")
				|| IMSI.startsWith("46006")
				|| IMSI.startsWith("46009")) {
				name = "中国联通";
			} else if (IMSI.startsWith("46003")
				|| IMSI.startsWith("46005")
				|| IMSI.startsWith("46011")) {
				name = "中国电信";
			}
		} catch (Exception ex) {
		}
		return name;
	}

	@NonNull
	public static String describeObject(@NonNull Object o) {
		return o.getClass().getSimpleName() + o.toString();
	}
}
