/*
 * Builds a payment service-content payload for one stored order. getServiceContent reads the first
 * new_online row matching the order id through the UserDatabase singleton, copies it into a
 * UserModel, and serializes the fields relevant to its userType into a JSON string.
 */
package app.userdb;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import oms.mmc.pay.MMCPayController;
import oms.mmc.web.model.UserModel;

import org.json.JSONObject;

public final class OrderContents {

	public static MMCPayController.ServiceContent getServiceContent(Context context, String orderId) {
		UserDatabase userDatabase = UserDatabase.getInstance(context);
		Cursor cursor = userDatabase.database.query("new_online", null, "orderId=?", new String[]{ orderId }, null, null, null);
		UserModel model = null;
		// Only the first matching row is used; no match returns null below.
		if (cursor.moveToFirst()) {
			// 将Cursor转成UserModel
			model = new UserModel();
			// Indexes follow the new_online column order created in OnlineDbHelper, with _id at 0
			// skipped.
			model.setUserType(cursor.getInt(1));
			model.setName(cursor.getString(2));
			model.setFamilyName(cursor.getString(3));
			model.setBirthday(cursor.getLong(4));
			model.setGender(cursor.getInt(5));
			model.setEmail(cursor.getString(6));
			model.setOrderId(cursor.getString(7));
			model.setCesuanName(cursor.getString(8));
			model.setMaleName(cursor.getString(9));
			model.setMaleBirthday(cursor.getLong(10));
			model.setFemaleName(cursor.getString(11));
			model.setFemaleBirthday(cursor.getLong(12));
			model.setIsUnHour(cursor.getInt(13));
			model.setMaleIsUnHour(cursor.getInt(14));
			model.setFemaleIsUnHour(cursor.getInt(15));
			model.setCesuanType(cursor.getString(16));
			cursor.close();
		} else {
			cursor.close();
		}
		
		if (model == null) {
			return null;
		}

		//用户信息JSON化
		JSONObject jsonContent = new JSONObject();
		try {
			int userType = model.getUserType();
			String name = model.getName();
			String familyName = model.getFamilyName();
			long birthday = model.getBirthday();
			int gender = model.getGender();
			String email = model.getEmail();
			String order_id = model.getOrderId();
			String cesuanName = model.getCesuanName();
			String maleName = model.getMaleName();
			long M_birthday = model.getMaleBirthday();
			String femaleName = model.getFemaleName();
			long W_birthday = model.getFemaleBirthday();
			int isWeiZhi = model.getIsUnHour();
			int maleIsWeiZhi = model.getMaleIsUnHour();
			int femaleIsWeiZhi = model.getFemaleIsUnHour();
			String cesuanType = model.getCesuanType();

			// userType is always written; types 0 and 2 add gender, birthday and an isWeiZhi
			// boolean (name or familyName only when non-empty), type 1 adds both partners' names,
			// birthdays and flags, type 3 only a non-empty cesuanType, and any other type nothing
			// further.
			jsonContent.put("userType", userType);

			if (model.getUserType() == 0) {
				if (!TextUtils.isEmpty(name)) {
					jsonContent.put("username", name);
				}
				jsonContent.put("gender", gender);
				jsonContent.put("birthday", birthday);
				jsonContent.put("isWeiZhi", isWeiZhi != 0);
			} else if (model.getUserType() == 1) {
				jsonContent.put("man_name", maleName);
				jsonContent.put("woman_name", femaleName);
				jsonContent.put("man_bir", M_birthday);
				jsonContent.put("woman_bir", W_birthday);
				jsonContent.put("maleIsWeiZhi", maleIsWeiZhi != 0);
				jsonContent.put("femaleIsWeiZhi", femaleIsWeiZhi != 0);
			} else if (model.getUserType() == 2) {
				if (!TextUtils.isEmpty(familyName)) {
					jsonContent.put("familyName", familyName);
				}
				jsonContent.put("gender", gender);
				jsonContent.put("birthday", birthday);
				jsonContent.put("isWeiZhi", isWeiZhi != 0);
			} else if (model.getUserType() == 3) {
				if (!TextUtils.isEmpty(cesuanType)) {
					jsonContent.put("cesuanType", cesuanType);
				}
			}

			if (!TextUtils.isEmpty(email)) {
				jsonContent.put("email", email);
			}

			// order_id and pay_point are written for every type; pay_point carries the stored
			// cesuanName.
			jsonContent.put("order_id", order_id);
			jsonContent.put("pay_point", cesuanName);
			
		} catch (Exception e) {
		}

		// An exception partway through the puts is ignored, so the payload may hold only the keys
		// put before it.
		return new MMCPayController.ServiceContent(1, jsonContent.toString());
	}
}
