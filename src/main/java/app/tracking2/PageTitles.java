/*
 * Resolves a display name for an activity for event tracking. getPageName tries, in order, a title
 * registered in EventTracker's pageTitles map, the support action bar title, and the activity's
 * own title. getPageLabel wraps it and turns an empty or failed result into null.
 */
package app.tracking2;

import android.app.Activity;
import android.text.TextUtils;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import datalog.EventTracker;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;

public final class PageTitles {
	
	public static String getPageName(Activity activity) {
		if (activity != null) {
			try {
				// a title registered for this activity instance wins over the action bar title
				HashMap<String, String> titles = EventTracker.getInstance().pageTitles;
				// Same key format as DeviceInfo.describeObject, so registered titles are per
				// activity instance, not per class.
				String key = activity.getClass().getSimpleName() + activity.toString();
				String title;
				if (titles.containsKey(key)) {
					title = titles.get(key);
				} else {
					title = null;
				}
				if (TextUtils.isEmpty(title) && activity instanceof AppCompatActivity) {
					ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
					if (actionBar != null && !TextUtils.isEmpty(actionBar.getTitle())) {
						title = actionBar.getTitle().toString();
					}
				}
				// If getTitle returns null, toString throws and the catch below returns null.
				if (TextUtils.isEmpty(title)) {
					return activity.getTitle().toString();
				}
				return title;
			} catch (Exception e) {
				return null;
			}
		}
		return null;
	}
	
	static {
		new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
	}
	
	public static String getPageLabel(Activity activity) {
		try {
			String title = null;
			String activityTitle = null;
			
			// A null activity skips the lookup and ends with null.
			if (activity != null) {
				title = getPageName(activity);
			}
			
			if (!TextUtils.isEmpty(activityTitle) && !TextUtils.isEmpty(title)) {
				return String.format(Locale.CHINA, "%s|%s", title, activityTitle);
			}
			if (TextUtils.isEmpty(activityTitle) && !TextUtils.isEmpty(title)) {
				return title;
			}
			
			return null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
