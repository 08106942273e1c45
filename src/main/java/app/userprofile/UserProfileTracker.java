/*
 * Sends the logged-in user's profile to tracking. trackUserInfo maps the marital and work codes to
 * labels from string-array resources, formats the birthday in the user's stored time zone, and
 * maps the gender code. It then sends a user-info event, typed by firstTime as a first upload or
 * an update, followed by an info-link event keyed on the user id.
 */
package app.userprofile;

import android.content.Context;

import com.velviria.lamandys.liba_datapick.enums.LogType;
import com.velviria.talvavan.login.R;
import com.velviria.talvavan.login.http.TalvavanUserInFo;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import datalog.EventTracker;

import login.session.LoginSession;

import app.tracking.InfoLinkTrack;
import app.tracking.UserInfoTrack;

/**
 * 上传用户的数据类
 */
public final class UserProfileTracker  {

    /**
     * 上传用户信息
     * @param firstTime 当前是否是第一次上次
     */
	public static void trackUserInfo(Context context, boolean firstTime) {
		LoginSession session = LoginSession.getInstance();
		// Nothing is sent unless the session reports a login and also holds user info.
		if (session.isLoggedIn()) {
			TalvavanUserInFo userInFo = session.userInfo;
			if (userInFo != null) {// 用户已登录
				
				String[] marryArray = context.getResources().getStringArray(R.array.talvavan_login_marry_array);
				// Codes 3 and above give an empty label; lower codes index the marital resource
				// array directly.
				String user_marry =userInFo.getMarried()>=3 ? "":marryArray[userInFo.getMarried()];
				
				String[] workArray = context.getResources().getStringArray(R.array.talvavan_login_work_array);
				// Codes 0 and 1 both map to index 0; higher codes shift down by one, so 4 gives
				// index 3.
				int workStatus_int = userInFo.getWorkStatus() == 0?0:userInFo.getWorkStatus() - 1;
				
				// Indices outside 0 to 7 give an empty label.
				String user_work = workStatus_int > 7 || workStatus_int < 0 ? "":workArray[workStatus_int];
				
				long birthday = userInFo.getBirthday();
				int timezone = userInFo.getTimezone();
				String user_birthday = "";
				// A zero birthday is treated as unset and leaves the birthday label empty.
				if(birthday!=0){
					DateFormat d = new SimpleDateFormat("", Locale.getDefault());
					// Only offsets from -12 to 12 hours are applied; for example 8 gives a raw
					// offset of 28,800,000 ms.
					if (timezone >= -12 && timezone <= 12) {
						TimeZone tz = TimeZone.getDefault();
						tz.setRawOffset(timezone* 3600000);// 设置时区旳位移量
						d.setTimeZone(tz);
					}
					// The stored birthday is in seconds, so it is scaled to milliseconds for Date.
					user_birthday = d.format(new Date(birthday* 1000L));
				}
				String user_gender = "";
				// Code 2 is unknown, 1 is male, and every other value falls through to female.
				if(userInFo.getGender()==2){
					user_gender = "未知性别";
				}else if(userInFo.getGender()==1){
					user_gender = "男";
				}else{
					user_gender = "女";
				}
				
				// Both branches send the same properties; only the log type differs between a
				// first upload and an update.
				if(firstTime){
					EventTracker.getInstance();
					UserInfoTrack.Builder track = new UserInfoTrack.Builder(LogType.INFO);
					track.properties.put("$app_userid", userInFo.getUserId());
					track.properties.put("$birthday", user_birthday);
					track.properties.put("$alias", userInFo.getNickName());
					track.properties.put("$username", userInFo.getPhone());
					track.properties.put("$gender", user_gender);
					track.properties.put("$mail", userInFo.getEmail());
					track.properties.put("$marital_status", user_marry);
					track.properties.put("$work_status", user_work);
					userInFo.getPhone();
					track.properties.put("$phone", "");
					track.build().send();
				}else{
					EventTracker.getInstance();
					UserInfoTrack.Builder track = new UserInfoTrack.Builder(LogType.INFOUPDATE);
					track.properties.put("$app_userid", userInFo.getUserId());
					track.properties.put("$birthday", user_birthday);
					track.properties.put("$alias", userInFo.getNickName());
					track.properties.put("$username", userInFo.getPhone());
					track.properties.put("$gender", user_gender);
					track.properties.put("$mail", userInFo.getEmail());
					track.properties.put("$marital_status", user_marry);
					track.properties.put("$work_status", user_work);
					userInFo.getPhone();
					track.properties.put("$phone", "");
					track.build().send();
				}
				
				// track_infolink
				EventTracker.getInstance();
				LinkedHashMap<String, String> param = new LinkedHashMap<String, String>();
				param.put("$app_userid", userInFo.getUserId());

				InfoLinkTrack infoLink = new InfoLinkTrack(20);
				infoLink.keys = new String[]{"$app_userid"};
				for (Map.Entry<String, String> entry : param.entrySet()) {
					infoLink.putValue(entry.getKey(), entry.getValue());
				}
				param.clear();
				infoLink.send();
			}
		}
    }

}
