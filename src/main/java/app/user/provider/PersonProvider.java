/*
 * Converts a Cursor row from the user database into a PersonMap. toPersonMap reads the serialized
 * blob from the data column and recomputes its fingerprint with BaseDataAwaitKt.fingerprint. Only
 * if that equals the stored data_fp value does it deserialize the bytes with Java serialization.
 * The static blocks build a UriMatcher for the person and record paths and build projection maps
 * of the column names. Every failure, from a missing or mismatched fingerprint to a read error or
 * an object of another type, ends in null rather than an exception.
 */
package app.user.provider;

import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.StreamCorruptedException;
import java.util.HashMap;

import basedata.BaseDataAwaitKt;
import oms.mmc.user.PersonMap;
import oms.mmc.util.LogUtil;

public final class PersonProvider {
    private static final String AUTHORITY = "oms.mmc.database.user.provider";

    /**
     * Match codes 0 to 5 identify the six URI patterns registered below.
     */
    public static final int personMatchCode = 0;
    private static final int personIdMatchCode = 1;
    private static final int malePersonMatchCode = 2;
    private static final int femalePersonMatchCode = 3;
    private static final int recordMatchCode = 4;
    private static final int recordIdMatchCode = 5;

    static {
        UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        Uri.parse("content://" + AUTHORITY + "/person");
        Uri.parse("content://" + AUTHORITY + "/record");

        //携带了Id的匹配
        uriMatcher.addURI(AUTHORITY, "person", personMatchCode);
        uriMatcher.addURI(AUTHORITY, "person/*", personIdMatchCode);
        uriMatcher.addURI(AUTHORITY, "person/male", malePersonMatchCode);
        uriMatcher.addURI(AUTHORITY, "person/female", femalePersonMatchCode);

        uriMatcher.addURI(AUTHORITY, "record", recordMatchCode);
        uriMatcher.addURI(AUTHORITY, "record/*", recordIdMatchCode);
    }

    private static final String PERSON_ID = "person_id";
    private static final String PERSON_PER_DATA = "data";
    private static final String PER_DATA_QUEUE = "date";
    private static final String PER_DATA_FP = "data_fp";
    private static final String PER_VERSION = "version";
    private static final String PER_NAME = "name";
    private static final String PER_TYPE = "type";
    private static final String PER_GENDER = "gender";
    private static final String PER_APPID = "appid";
    private static final String PER_UT = "person_ut";
    private static final String PER_CT = "person_ct";

    private static final String RECORD_ID = "record_id";
    private static final String RECORD_UT = "record_ut";
    private static final String RECORD_CT = "record_ct";

    static {
        // Person Table
        HashMap<String, String> projectionMap = new HashMap<String, String>();
        projectionMap.put(PERSON_ID, PERSON_ID);
        projectionMap.put(PERSON_PER_DATA, PERSON_PER_DATA);
        projectionMap.put(PER_DATA_QUEUE, PER_DATA_QUEUE);
        projectionMap.put(PER_DATA_FP, PER_DATA_FP);
        projectionMap.put(PER_VERSION, PER_VERSION);
        projectionMap.put(PER_NAME, PER_NAME);
        projectionMap.put(PER_TYPE, PER_TYPE);
        projectionMap.put(PER_GENDER, PER_GENDER);
        projectionMap.put(PER_APPID, PER_APPID);
        projectionMap.put(PER_UT, PER_UT);
        projectionMap.put(PER_CT, PER_CT);

        // Record Table
        HashMap<String, String> projectionDataMap = new HashMap<String, String>();
        projectionDataMap.put(RECORD_ID, RECORD_ID);

        projectionDataMap.put(RECORD_UT, RECORD_UT);
        projectionDataMap.put(RECORD_CT, RECORD_CT);
        // The record map holds its three own columns plus every person column, 14 in all.
        projectionDataMap.putAll(projectionMap);
    }

    /**
     * 把cursor里面的查询数据，返回一个PersonMap
     *
     * @param cursor cursor
     * @return 校验失败或读取失败时返回null
     */
    public static PersonMap toPersonMap(Cursor cursor) {
        // The blob is read before any check because both the fingerprint and the deserialization
        // need it.
        final byte[] data = cursor.getBlob(cursor.getColumnIndex(PERSON_PER_DATA));

        String dataFp = cursor.getString(cursor.getColumnIndex(PER_DATA_FP));
        String checkDataFp = null;
        try {
            checkDataFp = BaseDataAwaitKt.fingerprint(data);
        } catch (IOException e) {
            LogUtil.error(e.getMessage(), e);
        }

        // A null or empty stored fingerprint, a failed recomputation or any mismatch returns null
        // before the bytes are deserialized.
        if (TextUtils.isEmpty(dataFp) || TextUtils.isEmpty(checkDataFp)
                || !dataFp.equals(checkDataFp)) {
            String msg = "数据检验失败" + ":db data:" + checkDataFp + "  data:" + dataFp;
            // The message is logged only when LogUtil.DEBUG is set.
            if (LogUtil.DEBUG) {
                LogUtil.log(LogUtil.getTag(), msg, null);
            }
            return null;
        }

        ObjectInputStream oin = null;
        PersonMap map = null;
        try {
            oin = new ObjectInputStream(new ByteArrayInputStream(data));
            Object o = oin.readObject();
            // A well-formed stream holding some other type leaves map null.
            if (o != null && o instanceof PersonMap) {
                map = (PersonMap) o;
            }
        } catch (StreamCorruptedException e) {
            LogUtil.error(e.getMessage(), e);
        } catch (IOException e) {
            LogUtil.error(e.getMessage(), e);
        } catch (ClassNotFoundException e) {
            LogUtil.error(e.getMessage(), e);
        }
        return map;
    }
}
