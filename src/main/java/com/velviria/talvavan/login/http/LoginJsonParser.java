/*
 * Turns server JSON text into user-info and token objects for the login flow. parseUserInfo reads
 * every field, mostly with defaults, into a TalvavanUserInFo and derives the VIP flag by asking
 * isWithinDateRange whether the current time falls inside the vip start and end dates. Those dates
 * are read as GMT+8 wall-clock times. Both parsers catch every exception, print it and return
 * null, so callers must treat null as failure. The class keeps no state, and each date check
 * builds its own SimpleDateFormat instances.
 */
package com.velviria.talvavan.login.http;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 用户信息json解析
 */
public final class LoginJsonParser {

    /**
     * 解析用户信息
     *
     * @param json 用户信息json串
     * @return 返回用户信息，失败为null
     */
    public static TalvavanUserInFo parseUserInfo(String json) {
        // Every field is read with an opt* call except user_center_id, which uses getString, so a
        // missing user_center_id or text that is not a JSON object throws and the method returns
        // null.
        try {
            JSONObject jo = new JSONObject(json);
            String avatar = jo.optString("avatar", "");
            String nickname = jo.optString("nickname", "");
            long birthday = jo.optLong("birthday", 0);
            int timezone = jo.optInt("birth_timezone", 13);
            int gender = jo.optInt("gender", 2);
            int job = jo.optInt("job", 0);
            // Unlike its neighbours this read has no explicit default, so a missing work_status
            // gives optString's empty string.
            String company = jo.optString("work_status");
            int maritalStatus = jo.optInt("marriage", 3);
            String phone = jo.optString("phone", "");
            String openId = jo.getString("user_center_id");
            int passwordState = jo.optInt("password_status");
            // extra stays null when there is no "extra" object, and setExtra is then skipped
            // further down.
            TalvavanUserInFo.Extra extra = null;
            JSONObject extraData = jo.optJSONObject("extra");
            if (extraData != null) {
                extra = new TalvavanUserInFo.Extra();
                String uuid = extraData.optString("uuid");
                if (!TextUtils.isEmpty(uuid)) {
                    extra.setUuid(uuid);
                }

                JSONArray thirdlist = extraData.optJSONArray("third");
                ArrayList<TalvavanUserInFo.Third> third = null;
                // The list is created only for a non-empty array; elements that are not objects
                // are skipped, so the list can be shorter than the array, or even empty, and it is
                // still set on extra.
                if (thirdlist != null && thirdlist.length() > 0) {
                    third = new ArrayList<TalvavanUserInFo.Third>();
                    for (int i = 0; i < thirdlist.length(); i++) {
                        JSONObject object = thirdlist.optJSONObject(i);
                        if (object != null) {
                            TalvavanUserInFo.Third third1 = new TalvavanUserInFo.Third();
                            third1.setPlatform(object.optString("bind_platform"));
                            third1.setUniqueid(object.optString("unique_id"));
                            third.add(third1);
                        }
                    }
                }
                if (third != null) {
                    extra.setThird(third);
                }
            }

            TalvavanUserInFo data = new TalvavanUserInFo(avatar, nickname, birthday, gender, job, maritalStatus, phone, openId);
            data.setWorkExtra(company);
            if (extra != null) {
                data.setExtra(extra);
            }
            data.setId(jo.optString("id"));
            data.setUserCenterId(jo.optString("user_center_id"));
            data.setTimezone(timezone);
            data.setPasswordState(passwordState);
            data.setGold(jo.optString("gold"));
            data.setAccount(jo.optString("account"));
            data.setScore(jo.optInt("score"));
            data.setExp(jo.optInt("exp"));
            data.setLevel(jo.optInt("level"));


            //设置地区参数
            data.setBirthHourStatus(jo.optInt("birth_hour_status"));
            data.setEmail(jo.optString("email"));
            data.setUuid(jo.optString("uuid"));
            data.setProvince(jo.optString("province"));
            data.setCity(jo.optString("city"));
            data.setArea(jo.optString("area"));
            data.setBirthProvince(jo.optString("birth_province"));
            data.setBirthCity(jo.optString("birth_city"));
            data.setBirthArea(jo.optString("birth_area"));
            data.setRegisterTime(jo.optLong("register_time"));
            data.setRegion(jo.optString("region"));

            //VIP信息
            String vip = jo.optString("vip");
            // optString returns a nested object as its JSON text, so an object value is parsed
            // again below; a value of "false", an empty value or one shorter than five characters
            // counts as non-VIP.
            if (!"false".equals(vip) && !TextUtils.isEmpty(vip) && vip.length() >= 5) {
                JSONObject jo_vip = null;
                if (TextUtils.isEmpty(vip)) {
                    jo_vip = jo.optJSONObject("vip");
                } else {
                    // Text that is not a JSON object makes this constructor throw, and the outer
                    // catch then returns null for the whole user, not only a non-VIP flag.
                    jo_vip = new JSONObject(vip);
                }

                if (jo_vip != null) {
                    String startDate = jo_vip.optString("startDate");
                    String endDate = jo_vip.optString("endDate");

                    // VIP is true only when both dates are present and now lies strictly between
                    // them; the dates themselves are stored only when both are present, whatever
                    // the outcome.
                    if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
                        if (isWithinDateRange(startDate, endDate)) {
                            data.setVip(true);
                        } else {
                            data.setVip(false);
                        }
                    } else {
                        data.setVip(false);
                    }

                    if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
                        data.setVipStartDate(startDate);
                        data.setVipEndDate(endDate);
                    }
                }
            } else {
                data.setVip(false);
            }
            return data;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Compares the current moment, expressed as a GMT+8 wall-clock time, with two "yyyy-MM-dd
     * HH:mm:ss" strings that are read as GMT+8 times as well; empty or unparseable input gives
     * false.
     */
    public static boolean isWithinDateRange(String startDateStr, String endDateStr) {
        if (startDateStr.equals("") || endDateStr.equals(""))
            return false;
        Date currentDate = new Date();
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // The device's current offset, including any daylight saving, is cut to whole hours by
        // integer division; an offset of +5:30 (19800000 ms) becomes 5.
        int timeZone = Calendar.getInstance().getTimeZone().getOffset(System.currentTimeMillis()) / 1000 / 60 / 60;

        TimeZone dstTimeZone = TimeZone.getTimeZone("GMT" + (timeZone >= 0 ? "+" + timeZone : String.valueOf(timeZone)));
        TimeZone orgTimeZone = TimeZone.getTimeZone("GMT+8");

        // Removes the device offset and adds eight hours, so formatting in the default zone prints
        // GMT+8 wall-clock time; on a GMT+1 device at local 10:00 (09:00 UTC) the instant moves
        // forward seven hours and formats as 17:00.
        Date orgTime = new Date(currentDate.getTime() - dstTimeZone.getRawOffset() + orgTimeZone.getRawOffset());

        String time = df.format(orgTime);

        Date nowDate;
        Date startDate;
        Date endDate;
        // The now string and both bounds are parsed in the same default zone, so the comparison
        // runs on GMT+8 wall-clock values whatever zone the device is in.
        try {
            df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            nowDate = df.parse(time);
            df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            startDate = df.parse(startDateStr);
            df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            endDate = df.parse(endDateStr);
        } catch (ParseException ex) {
            ex.printStackTrace();
            return false;
        }
        // Both comparisons are strict, so a current time equal to the start or the end gives
        // false.
        if (nowDate != null && startDate != null && endDate != null)
            return nowDate.getTime() - startDate.getTime() > 0 && endDate.getTime() - nowDate.getTime() > 0;
        else
            return false;
    }

    /**
     * 解析
     *
     * @param json 包含token信息的json串
     * @return 成功tokenmodel, 失败为null
     */
    public static TokenModel parseTokenModel(String json) {
        // Null or empty input returns null before any JSON work.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            TokenModel tm = new TokenModel();
            JSONObject jo = new JSONObject(json);
            // access_token, expire_in, refresh_token and login_time are required; if any is
            // missing or of the wrong type, get* throws and the method returns null, while
            // old_token_overdue falls back to 0.
            tm.setAccessToken(jo.getString("access_token"));
            tm.setExpireTime(jo.getLong("expire_in"));
            tm.setRefreshToken(jo.getString("refresh_token"));
            tm.setLoginTime(jo.getLong("login_time"));
            tm.setOldTokenOverdue(jo.optInt("old_token_overdue", 0));
            JSONArray array = jo.optJSONArray("scope");
            // Scope is set only for a non-empty array; otherwise the TokenModel keeps its own
            // default.
            if (array != null && array.length() > 0) {
                ArrayList<String> scope = new ArrayList<String>();
                for (int i = 0; i < array.length(); i++) {
                    scope.add(array.getString(i).toString());
                }
                tm.setScope(scope);
            }
            return tm;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
