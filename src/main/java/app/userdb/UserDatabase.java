/*
 * Holds a shared writable handle to the new_online table and reads it back as JSON. getInstance
 * opens the database through OnlineDbHelper, which creates or migrates the schema on first open.
 * queryUsers filters rows by userType plus optional cesuanName and cesuanType and maps each row to
 * a type-specific JSON object.
 */
package app.userdb;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class UserDatabase {

	/**
	 * Empty array used only as a monitor object for getInstance.
	 */
	public static final byte[] lock = new byte[0];
	public SQLiteDatabase database;

	public static volatile UserDatabase instance;

	/**
	 * The application context is passed to the helper so the singleton holds no activity; version
	 * 2 decides whether OnlineDbHelper runs onCreate or the version-1 migration when
	 * getWritableDatabase opens the file.
	 */
	public static UserDatabase getInstance(Context context) {
		if (instance == null) {
			synchronized (lock) {
				UserDatabase thisInstance = new UserDatabase();
				Context mContext = context.getApplicationContext();
				OnlineDbHelper helper = new OnlineDbHelper(mContext, "com_velviria_online.dat", null, 2);
				thisInstance.database = helper.getWritableDatabase();
				instance = thisInstance;
			}
		}
		return instance;
	}

	public final JSONObject queryUsers(int userType,
									  String cesuanNameFilter,
									  String cesuanTypeFilter) {

		JSONObject json = new JSONObject();
		String selection;
		String[] selectionArgs;
		// Empty filters are left out of the WHERE clause; e.g. userType 1 with cesuanName "a" and
		// an empty cesuanType gives "userType=? and cesuanName=?" with arguments {"1", "a"}.
		if (!TextUtils.isEmpty(cesuanNameFilter) && !TextUtils.isEmpty(cesuanTypeFilter)) {
			selectionArgs = new String[]{ String.valueOf(userType), cesuanNameFilter, cesuanTypeFilter };
			selection = "userType=? and cesuanName=? and cesuanType=?";
		} else if (!TextUtils.isEmpty(cesuanNameFilter)) {
			selectionArgs = new String[]{ String.valueOf(userType), cesuanNameFilter };
			selection = "userType=? and cesuanName=?";
		} else if (!TextUtils.isEmpty(cesuanTypeFilter)) {
			selectionArgs = new String[]{ String.valueOf(userType), cesuanTypeFilter };
			selection = "userType=? and cesuanType=?";
		} else {
			selectionArgs = new String[]{ String.valueOf(userType) };
			selection = "userType=?";
		}
		
		Cursor cursor = database.query("new_online", null, selection, selectionArgs, null, null, null);
		JSONArray array = new JSONArray();
		while (cursor.moveToNext()) {
			JSONObject obj = null;
			try {
				// Indexes follow the new_online column order from OnlineDbHelper, _id being column
				// 0.
				int _userType = cursor.getInt(1);
				String name = cursor.getString(2);
				String familyName = cursor.getString(3);
				long birthday = cursor.getLong(4);
				int gender = cursor.getInt(5);
				String email = cursor.getString(6);
				String orderId = cursor.getString(7);
				String cesuanName = cursor.getString(8);
				String maleName = cursor.getString(9);
				long maleBirthday = cursor.getLong(10);
				String femaleName = cursor.getString(11);
				long femaleBirthday = cursor.getLong(12);
				int isUnHour = cursor.getInt(13);
				int maleIsUnHour = cursor.getInt(14);
				int femaleIsUnHour = cursor.getInt(15);
				String cesuanType = cursor.getString(16);
				
				// Rows without an order id or cesuanName are dropped in every type, as are type 1
				// rows without a male name; any userType outside 0 to 3 leaves obj null and the
				// row is skipped.
				switch (_userType) {
					case 0:
						obj = new JSONObject();
						obj.put("userType", 0);
						if (!TextUtils.isEmpty(name)) {
							obj.put("name", name);
						}
						// A birthday of 0, the column default, is left out rather than written.
						if (birthday > 0) {
							obj.put("birthday", birthday);
						}
						obj.put("gender", gender);
						if (!TextUtils.isEmpty(email)) {
							obj.put("email", email);
						} else {
							obj.put("email", "");
						}
						if (TextUtils.isEmpty(orderId)) {
							obj = null;
							break;
						}
						obj.put("orderId", orderId);
						if (TextUtils.isEmpty(cesuanName)) {
							obj = null;
							break;
						}
						obj.put("cesuanName", cesuanName);
						obj.put("isUnHour", isUnHour);
						break;
					case 1:
						obj = new JSONObject();
						obj.put("userType", 1);
						if (TextUtils.isEmpty(maleName)) {
							obj = null;
							break;
						}
						obj.put("maleName", maleName);
						obj.put("maleBirthday", maleBirthday);
						if (TextUtils.isEmpty(maleName)) {
							obj = null;
							break;
						}
						obj.put("femaleName", femaleName);
						obj.put("femaleBirthday", femaleBirthday);
						if (!TextUtils.isEmpty(email)) {
							obj.put("email", email);
						} else {
							obj.put("email", "");
						}
						if (TextUtils.isEmpty(orderId)) {
							obj = null;
							break;
						}
						obj.put("orderId", orderId);
						if (TextUtils.isEmpty(cesuanName)) {
							obj = null;
							break;
						}
						obj.put("cesuanName", cesuanName);
						obj.put("maleIsUnHour", maleIsUnHour);
						obj.put("femaleIsUnHour", femaleIsUnHour);
						break;
					// Type 3 objects carry no userType key, unlike the other types.
					case 3:
						obj = new JSONObject();
						if (!TextUtils.isEmpty(email)) {
							obj.put("email", email);
						} else {
							obj.put("email", "");
						}
						if (!TextUtils.isEmpty(cesuanType)) {
							obj.put("cesuanType", cesuanType);
						}
						if (TextUtils.isEmpty(orderId)) {
							obj = null;
							break;
						}
						obj.put("orderId", orderId);
						if (TextUtils.isEmpty(cesuanName)) {
							obj = null;
							break;
						}
						obj.put("cesuanName", cesuanName);
						break;
					case 2:
						obj = new JSONObject();
						obj.put("userType", 2);
						if (!TextUtils.isEmpty(familyName)) {
							obj.put("familyName", familyName);
						}
						obj.put("gender", gender);
						if (birthday > 0) {
							obj.put("birthday", birthday);
						}
						if (!TextUtils.isEmpty(email)) {
							obj.put("email", email);
						} else {
							obj.put("email", "");
						}
						if (TextUtils.isEmpty(orderId)) {
							obj = null;
							break;
						}
						obj.put("orderId", orderId);
						if (TextUtils.isEmpty(cesuanName)) {
							obj = null;
							break;
						}
						obj.put("cesuanName", cesuanName);
						obj.put("isUnHour", isUnHour);
						break;
				}
			} catch (Exception e) {
				// A failure while reading or building one row drops only that row.
				obj = null;
			}

			if (obj != null) {
				array.put(obj);
			}
		}
		
		try {
			// The result is always an object with a list array, empty when nothing matches; the
			// cursor is closed in finally even if the put fails.
			json.put("list", array);
		} catch (JSONException e) {
		} finally {
			cursor.close();
		}
		
		return json;
	}
}
