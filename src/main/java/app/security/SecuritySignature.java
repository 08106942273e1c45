/*
 * toString builds one comma-separated string from the current local time to the millisecond, the
 * device model, deviceId, two fixed text fields and the three extra fields. Each extra field is
 * cut to its first 20 characters when i_2.i returns false for it and it is at least 20 characters
 * long. Otherwise it is appended whole, and a null that reaches that branch is written as the text
 * null.
 */
package app.security;

import android.os.Build;

import com.google.android.material.internal.i_2;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class SecuritySignature {

    public String deviceId;
    public String extraA;
    public String extraB;
    public String extraC;

    @Override
    public String toString() {
        String temp;
        String extraCVar = extraC;
        String extraBVar = extraB;
        // A new formatter is made on each call and uses the default time zone. The pattern always
        // yields 17 digits: 4+2+2+2+2+2+3.
        DateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String currentTime = sdf.format(Calendar.getInstance().getTime());

        StringBuffer stringBuffer = new StringBuffer(currentTime)
                .append("," + android.os.Build.MODEL)
                .append("," + deviceId)
                .append(",APPSecuritySDK-ALIPAYSDK").append(",3.4.0.201910161639");
        // 超过 20 个字符时只保留前 20 个
        if (!i_2.i(extraA) && extraA.length() >= 20) {
            stringBuffer.append("," + extraA.substring(0, 20));
        } else {
            stringBuffer.append("," + extraA);
        }
        if (!i_2.i(extraBVar) && extraBVar.length() >= 20) {
            stringBuffer.append("," + extraBVar.substring(0, 20));
        } else {
            stringBuffer.append("," + extraBVar);
        }
        if (!i_2.i(extraCVar) && extraCVar.length() >= 20) {
            stringBuffer.append("," + extraCVar.substring(0, 20));
        } else {
            stringBuffer.append("," + extraCVar);
        }
        temp = stringBuffer.toString();
        return temp;
    }

}
