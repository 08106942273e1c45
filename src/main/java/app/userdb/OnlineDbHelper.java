/*
 * Creates and migrates the SQLite schema behind UserDatabase. A fresh database is routed through
 * onUpgrade with old version 0, which only creates the new_online table. An upgrade from version 1
 * also creates it, then reads the person and record tables, turns each stored order into UserModel
 * rows, inserts those not already present by order id, and finally drops the old tables. Any other
 * old version changes nothing.
 */
package app.userdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import app.user.provider.PersonProvider;
import basedata.BaseDataAwaitKt;
import oms.mmc.user.PersonMap;
import oms.mmc.user.RecordMap;
import oms.mmc.util.LogUtil;
import oms.mmc.web.model.UserModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class OnlineDbHelper extends SQLiteOpenHelper {

	public OnlineDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Routes a fresh install through the version-0 branch of onUpgrade; newVersion is never
		// read there, so the 2 only names the target.
		onUpgrade(db, 0, 2);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if (oldVersion == 0) {
			StringBuilder sql = new StringBuilder();
			// Column order is a contract: OrderContents and UserDatabase read rows by index, with
			// _id at 0 and cesuanType at 16, so adding or reordering columns must be mirrored
			// there.
			sql.append("CREATE TABLE IF NOT EXISTS new_online (");
			sql.append("_id INTEGER PRIMARY KEY AUTOINCREMENT,");
			sql.append("userType INTEGER DEFAULT 0,");
			sql.append("name TEXT,");
			sql.append("familyName TEXT,");
			sql.append("birthday INTEGER DEFAULT 0,");
			sql.append("gender INTEGER DEFAULT 0,");
			sql.append("email TEXT,");
			sql.append("orderId TEXT,");
			sql.append("cesuanName TEXT,");
			sql.append("maleName TEXT,");
			sql.append("maleBirthday INTEGER DEFAULT 0,");
			sql.append("femaleName TEXT,");
			sql.append("femaleBirthday INTEGER DEFAULT 0,");
			sql.append("isUnHour INTEGER DEFAULT 0,");
			sql.append("maleIsUnHour INTEGER DEFAULT 0,");
			sql.append("femaleIsUnHour INTEGER DEFAULT 0,");
			sql.append("cesuanType TEXT);");
			
			db.execSQL(sql.toString());
		} else if (oldVersion == 1) {
			StringBuilder sql = new StringBuilder();
			// Same schema as the version-0 branch; IF NOT EXISTS makes it harmless if the table is
			// already there.
			sql.append("CREATE TABLE IF NOT EXISTS new_online (");
			sql.append("_id INTEGER PRIMARY KEY AUTOINCREMENT,");
			sql.append("userType INTEGER DEFAULT 0,");
			sql.append("name TEXT,");
			sql.append("familyName TEXT,");
			sql.append("birthday INTEGER DEFAULT 0,");
			sql.append("gender INTEGER DEFAULT 0,");
			sql.append("email TEXT,");
			sql.append("orderId TEXT,");
			sql.append("cesuanName TEXT,");
			sql.append("maleName TEXT,");
			sql.append("maleBirthday INTEGER DEFAULT 0,");
			sql.append("femaleName TEXT,");
			sql.append("femaleBirthday INTEGER DEFAULT 0,");
			sql.append("isUnHour INTEGER DEFAULT 0,");
			sql.append("maleIsUnHour INTEGER DEFAULT 0,");
			sql.append("femaleIsUnHour INTEGER DEFAULT 0,");
			sql.append("cesuanType TEXT);");
			
			db.execSQL(sql.toString());
			
			// 旧数据库升级
			List<PersonMap> personMaps = new ArrayList<PersonMap>();
			Cursor tCursor = db.query("person", null, null, null, null, null, null);
			if (tCursor.moveToFirst()) {
				while (!tCursor.isAfterLast()) {
					// Rows that toPersonMap cannot convert come back null and are skipped.
					PersonMap personMap = PersonProvider.toPersonMap(tCursor);
					if (personMap != null) {
						personMaps.add(personMap);
					}
					tCursor.moveToNext();
				}
				tCursor.close();
			} else {
				tCursor.close();
			}
			
			List<UserModel> models = new ArrayList<UserModel>();
			for (PersonMap map : personMaps) {
				UserModel model = new UserModel();
				model.setUserType(0);
				model.setName(map.getName());
				model.setGender(map.getGender());
				// Birthday is stored as getDateTime divided by 1000 with integer division, e.g.
				// 86,400,500 becomes 86,400; the same scaling is applied to both partners of
				// paired records below.
				model.setBirthday(map.getDateTime() / 1000L);
				boolean isWeiZhi = map.getBoolean("isWeiZhi");
				model.setIsUnHour(isWeiZhi ? 1 : 0);
				// If the key has no value, the lookup falls back to the same key with a trailing
				// space, then to null.
				String cpBaZi = map.getString("ONLINE_BAZI_JINPI", map.getString("ONLINE_BAZI_JINPI ", null));
				String cpZeYe = map.getString("ONLINE_QIUZHI_BAODIAN", null);
				String cpLHS = map.getString("ONLINE_ZHUANSHI_SHU", null);
				String cpXM = map.getString("ONLINE_XINGMING_MINGYUN", null);
				String cpYY = map.getString("ONLINE_YINYUAN_CESHI", null);
				String cpHY = map.getString("ONLINE_WEILAI_HUNYIN", null);
				String cpDY = map.getString("ONLINE_SHINIAN_DAYUN", null);
				String cplN = map.getString("ONLINE_LIUNIAN", null);
				String cpJX = map.getString("ONLINE_JIUXING", null);
				String cpBB = map.getString("ONLINE_XINGDONG_BAOBEI", null);
				
				// Each non-empty order id among the ten keys adds its own row copying the person's
				// base fields, with that order id and a fixed cesuanName, so a person holding
				// three orders yields three rows and one holding none yields zero.
				if (!TextUtils.isEmpty(cpBaZi)) {
					UserModel copy = new UserModel(model.getName(), model.getUserType(), model.getGender(), model.getIsUnHour(), model.getBirthday());
					copy.setOrderId(cpBaZi);
					copy.setCesuanName("bazijingpi_default");
					models.add(copy);
				}
				if (!TextUtils.isEmpty(cpZeYe)) {
					UserModel copy = new UserModel(model.getName(), model.getUserType(), model.getGender(), model.getIsUnHour(), model.getBirthday());
					copy.setOrderId(cpZeYe);
					copy.setCesuanName("zeye_default");
					models.add(copy);
				}
				if (!TextUtils.isEmpty(cpLHS)) {
					UserModel copy = new UserModel(model.getName(), model.getUserType(), model.getGender(), model.getIsUnHour(), model.getBirthday());
					copy.setOrderId(cpLHS);
					copy.setCesuanName("lunhuishu_default");
					models.add(copy);
				}
				if (!TextUtils.isEmpty(cpXM)) {
					UserModel copy = new UserModel(model.getName(), model.getUserType(), model.getGender(), model.getIsUnHour(), model.getBirthday());
					copy.setOrderId(cpXM);
					copy.setCesuanName("xiangpi_default");
					models.add(copy);
				}
				if (!TextUtils.isEmpty(cpYY)) {
					UserModel copy = new UserModel(model.getName(), model.getUserType(), model.getGender(), model.getIsUnHour(), model.getBirthday());
					copy.setOrderId(cpYY);
					copy.setCesuanName("ganqingyunshi_default");
					models.add(copy);
				}
				if (!TextUtils.isEmpty(cpHY)) {
					UserModel copy = new UserModel(model.getName(), model.getUserType(), model.getGender(), model.getIsUnHour(), model.getBirthday());
					copy.setOrderId(cpHY);
					copy.setCesuanName("toushihunyin_default");
					models.add(copy);
				}
				if (!TextUtils.isEmpty(cpDY)) {
					UserModel copy = new UserModel(model.getName(), model.getUserType(), model.getGender(), model.getIsUnHour(), model.getBirthday());
					copy.setOrderId(cpDY);
					copy.setCesuanName("baziyunshi_default");
					models.add(copy);
				}
				if (!TextUtils.isEmpty(cplN)) {
					UserModel copy = new UserModel(model.getName(), model.getUserType(), model.getGender(), model.getIsUnHour(), model.getBirthday());
					copy.setOrderId(cplN);
					copy.setCesuanName("liunian_default");
					models.add(copy);
				}
				if (!TextUtils.isEmpty(cpJX)) {
					UserModel copy = new UserModel(model.getName(), model.getUserType(), model.getGender(), model.getIsUnHour(), model.getBirthday());
					copy.setOrderId(cpJX);
					copy.setCesuanName("jiuxing_default");
					models.add(copy);
				}
				if (!TextUtils.isEmpty(cpBB)) {
					UserModel copy = new UserModel(model.getName(), model.getUserType(), model.getGender(), model.getIsUnHour(), model.getBirthday());
					copy.setOrderId(cpBB);
					copy.setCesuanName("xindongbaobei_default");
					models.add(copy);
				}
			}
			
			
			List<RecordMap> recordMaps = new ArrayList<RecordMap>();
			Cursor rCursor = db.query("record", null, null, null, null, null, null);
			if (rCursor.moveToFirst()) {
				while (!rCursor.isAfterLast()) {
					// Columns are read by position: 1 is the record id, 4 the serialized record, 5
					// the stored order value.
					String recordId = rCursor.getString(1);
					byte[] user = rCursor.getBlob(4);
					String order = rCursor.getString(5);
					int matchCode = PersonProvider.personMatchCode;
					String orderId = null;
					try {
						orderId = BaseDataAwaitKt.fingerprint(user);
					} catch (IOException e) {
						LogUtil.error(e.getMessage(), e);
					}
					RecordMap record = null;
					// A record is kept only if the fingerprint of its blob equals column 5, the id
					// decoded from the blob equals column 1, and every person id it lists is found
					// in the person table; a fingerprint IOException leaves orderId null and drops
					// the record.
					if (!TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(order)) {
						if (orderId.equals(order)) {
							record = new RecordMap();
							record.setData(user);
							if (recordId.equals(record.getRecordId())) {
								List<String> ids = record.getPersonIDs();
								ArrayList<PersonMap> persons = new ArrayList<PersonMap>();
								for (String personId : ids) {
									PersonMap personFound = null;
									Cursor pCursor = db.query("person", null, "person_id=?", new String[]{ personId }, null, null, null);
									if (pCursor.moveToFirst()) {
										personFound = PersonProvider.toPersonMap(pCursor);
										pCursor.close();
									} else {
										pCursor.close();
									}
									// One missing person discards the whole record rather than
									// keeping a partial one.
									if (personFound == null) {
										record = null;
										break;
									}
									persons.add(personFound);
								}
								if (record != null) {
									record.addPersons(persons);
								}
							} else {
								record = null;
							}
						}
					}
					if (record != null) {
						recordMaps.add(record);
					}
					rCursor.moveToNext();
				}
				rCursor.close();
			} else {
				rCursor.close();
			}
			
			for (RecordMap map : recordMaps) {
				List<PersonMap> personList = map.getPersons();
				PersonMap male = null;
				PersonMap female = null;
				// When several persons share a side, the last one listed wins; records lacking
				// either side are skipped.
				for (PersonMap person : personList) {
					// gender 0 is the female side, any other value the male side
					if (person.getGender() == 0) {
						female = person;
					} else {
						male = person;
					}
				}
				if (male == null || female == null) {
					continue;
				}
				
				UserModel model = new UserModel();
				model.setUserType(1);
				model.setMaleName(male.getName());
				model.setFemaleName(female.getName());
				model.setMaleBirthday(male.getDateTime() / 1000L);
				model.setFemaleBirthday(female.getDateTime() / 1000L);
				boolean isWeiZhiMale = male.getBoolean("isWeiZhi");
				boolean isWeiZhiFemale = female.getBoolean("isWeiZhi");
				model.setMaleIsUnHour(isWeiZhiMale ? 1 : 0);
				model.setFemaleIsUnHour(isWeiZhiFemale ? 1 : 0);
				// Paired rows are added only when the record holds a value under this key, as
				// userType 1 with a fixed cesuanName.
				String cpBaZi = map.getString("ONLINE_BZAI_HEHUN", null);
				if (!TextUtils.isEmpty(cpBaZi)) {
					model.setOrderId(cpBaZi);
					model.setCesuanName("hehun_default");
					models.add(model);
				}
			}
			
			// 数据插入
			synchronized (UserDatabase.class) {
				// Runs under the UserDatabase class monitor in one transaction, so all migrated
				// rows commit together when endTransaction follows setTransactionSuccessful.
				db.beginTransaction();
				for (UserModel model : models) {
					ContentValues values = kotlinx.serialization.json.internal.b_2.j(model);
					// Every model here has a non-empty order id, so the bind argument is never
					// null; because earlier inserts in this transaction are visible to this query,
					// duplicate order ids among the models are inserted once.
					Cursor oCursor = db.query("new_online", null, "orderId=?", new String[]{ model.getOrderId() }, null, null, null);
					boolean validated = oCursor.moveToNext();
					oCursor.close();
					// Rows whose content values came back empty are not inserted.
					if (!validated && values.size() > 0) {
						db.insert("new_online", null, values);
					}
				}
				
				try {
					db.setTransactionSuccessful();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					db.endTransaction();
				}
			}
			
			
			// 旧表删除
			String[] tables = {"ordermap", "record", "person"};
			// Dropping runs after every read of the old tables; moving it earlier would leave the
			// migration nothing to read.
			for (String table : tables) {
				db.execSQL("DROP TABLE IF EXISTS " + table);
			}
			
		}
	}
}
