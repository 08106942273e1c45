/*
 * Collects user and device properties and sends them as a user-profile event. Builder.build()
 * writes device fields such as screen size, brand and carrier into its map. It then copies the
 * whole map into a new track through putValue and clears the map. send() adds an empty string for
 * every name in keys that is missing. It then submits the payload under INFO or INFOUPDATE,
 * depending on logType.
 */
package app.tracking;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.collection.ArrayMap;

import com.velviria.lamandys.liba_datapick.enums.LogType;

import app.common.CommonUtils;
import datalog.EventTracker;
import app.tracking2.DeviceInfo;
import app.dispatch.DispatchHolder;

import java.util.LinkedHashMap;
import java.util.Map;

import oms.mmc.util.DeviceIdUtil;

import org.json.JSONObject;

/**
 * 用户信息track
 * 1、{@link LogType#INFO}
 * 2、{@link LogType#INFOUPDATE}
 */
public final class UserInfoTrack extends DispatchHolder {

    /**
     * Chooses the event type send() uses. When it is null, or when it is neither info nor info
     * update, nothing is submitted.
     */
    public LogType logType;
    public String[] keys;

    @Override
    public final void send() {
        LogType logType = this.logType;
        ArrayMap<String, String> payload = (ArrayMap<String, String>) this.payload;
        // Padding runs before the logType check, so the payload is filled even when nothing is
        // sent afterwards.
        for (String key : keys) {
            if (!payload.containsKey(key)) {
                this.putValue(key, "");
            }
        }
        if (logType != null) {
            if (logType.isInfo()) {
                EventTracker tracker = EventTracker.getInstance();
                JSONObject object = new JSONObject(payload);
                try {
                    tracker.submitEvent(null, LogType.INFO,
                            null, object, "info");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (logType.isInfo_update()) {
                EventTracker tracker = EventTracker.getInstance();
                JSONObject object = new JSONObject(payload);
                try {
                    tracker.submitEvent(null, LogType.INFOUPDATE,
                            null, object, "infoUpdate");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public UserInfoTrack(int type) {
        super(type);
    }

    public static final class Builder {
        /**
         * Caller properties go in here before build(). build() then writes its device fields into
         * the same map, replacing any entries with those keys.
         */
        public final LinkedHashMap<String, String> infoMap;
        /** The same map as infoMap, under the name UserProfileTracker fills it by. */
        public final LinkedHashMap<String, String> properties;
        public final LogType logType;

        public Builder(LogType logType) {
            this.logType = logType;
            this.infoMap = new LinkedHashMap<>();
            this.properties = this.infoMap;
        }

        /**
         * Each call reads the device values again and empties infoMap at the end. A builder can be
         * reused, but properties set before one build do not carry over to the next.
         */
        public final UserInfoTrack build() {
            //用户手机号，默认为空
            this.infoMap.put("$phone", "");
            //用户所在的系统为均为 ANDROID
            this.infoMap.put("$sys", "ANDROID");
            //手机屏幕的尺寸，单位英寸
            this.infoMap.put("$screen_size", screenSize());
            //手机的品牌
            this.infoMap.put("$equipment_brand", Build.BRAND);
            //手机的产品名
            this.infoMap.put("$equipment_code", Build.PRODUCT);
            //手机设备的唯一标识
            this.infoMap.put("$equipment_id", DeviceIdUtil.getDeviceId(CommonUtils.appContext));
            //手机系统的版本
            this.infoMap.put("$sys_version", Build.VERSION.RELEASE);
            //手机屏幕的宽，单位px
            this.infoMap.put("$screen_width", screenWidth());
            //手机屏幕的高，单位px
            this.infoMap.put("$screen_height", screenHeight());
            //运营商的名字
            this.infoMap.put("$phone_operator", DeviceInfo.getCarrierName());
            final UserInfoTrack track = new UserInfoTrack(20);
            // These are the names send() guarantees in the payload; any that the map below does
            // not supply are sent as empty strings.
            track.keys = new String[]{"$username", "$alias", "$gender", "$birthday", "$city", "$province", "$equipment_code",
                    "$ip", "$wechat", "$qq", "$marital_status", "$work_status", "$mail", "$phone", "$token_umeng"
                    , "$token_person", "$app_userid", "$openid", "$equipment_brand", "$equipment_id",
                    "$equipment_code", "$sys_version", "$screen_width", "$screen_height", "$phone_operator", "$token_phone",
                    "$push_brand", "$vip_states", "$vip_start_time", "$vip_end_time"
            };
            track.logType = this.logType;
            // The copy happens before the clear below and follows the map's insertion order.
            for (Map.Entry<String, String> entry : this.infoMap.entrySet()) {
                track.putValue(entry.getKey(), entry.getValue());
            }
            infoMap.clear();
            return track;
        }

        /**
         * Returns "" when the window service is unavailable; otherwise returns the default
         * display's width in pixels as decimal text.
         */
        private String screenWidth() {
            WindowManager wm = (WindowManager) CommonUtils.appContext.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            if (wm == null) {
                return "";
            }
            wm.getDefaultDisplay().getMetrics(dm);
            return String.valueOf(dm.widthPixels);
        }

        /**
         * Same as screenWidth, but reads the height in pixels.
         */
        private String screenHeight() {
            WindowManager wm = (WindowManager) CommonUtils.appContext.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            if (wm == null) {
                return "";
            }
            wm.getDefaultDisplay().getMetrics(dm);
            return String.valueOf(dm.heightPixels);
        }

        /**
         * Approximates the diagonal in inches as diagonal pixels divided by density × 160.
         * Example: 1080×1920 at density 3 gives sqrt(1166400 + 3686400) ≈ 2202.9 px, and 2202.9 /
         * 480 ≈ 4.59. The result is an unrounded double as text, or "" when there is no window
         * service.
         */
        private String screenSize() {
            WindowManager wm = (WindowManager) CommonUtils.appContext.getSystemService(Context.WINDOW_SERVICE);

            DisplayMetrics dm = new DisplayMetrics();
            if (wm == null) {
                return "";
            }
            wm.getDefaultDisplay().getMetrics(dm);

            double width = Math.pow(dm.widthPixels, 2);
            double height = Math.pow(dm.heightPixels, 2);
            double diagonalPixels = Math.sqrt(height + width);
            float ds = dm.density;
            return String.valueOf(diagonalPixels / (ds * 160f));
        }


    }
}
