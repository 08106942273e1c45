/*
 * Converts a raw HTTP response into a ResultModel of RecordModel entries with Gson, copies each
 * record's attribute key/value pairs onto its typed setters, and hands the result to a
 * CouponLoadCallback. Conversion runs in convertResponse. onSuccess and onError then forward the
 * converted data unless ActivityUtil.isInvalid reports the application invalid, and onError also
 * passes the request and response to PayHttpApi.logError. The response is closed once conversion
 * finishes or throws.
 */
package com.talvavan.pay.http;

import app.http.HttpResult;

import app.net.callback.AbstractCallback;

import app.startup.MainApplication;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.talvavan.pay.ActivityUtil;
import com.talvavan.pay.CouponLoadCallback;
import com.talvavan.pay.model.RecordModel;
import com.talvavan.pay.model.ResultModel;
import com.lzy.okgo.request.GetRequest;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Response;
import okhttp3.ResponseBody;

public final class RecordConverterCallback extends AbstractCallback<ResultModel<RecordModel>> {
    public final CouponLoadCallback callback;
    public final GetRequest request;
    /**
     * Used for the validity check and for error logging; the GetRequest is used only for logging.
     */
    public final MainApplication application;

    public RecordConverterCallback(MainApplication application, CouponLoadCallback callback, GetRequest request) {
        this.application = application;
        this.callback = callback;
        this.request = request;
    }

    /**
     * Parses the body and copies the key/value pairs of each record's attribute list onto the record.
     */
    @SuppressWarnings("unchecked")
    @Override
    public final ResultModel<RecordModel> convertResponse(Response response) throws Throwable {
        // A missing body yields a null result without any parsing.
        final ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        ResultModel<RecordModel> resultModel;
        try {
            // charStream decodes with the charset in the response's Content-Type, UTF-8 by
            // default, and the reader streams straight from the body.
            JsonReader jsonReader = new JsonReader(body.charStream());
            // RecordResultTypeToken supplies ResultModel<RecordModel> with its type argument, so
            // the list elements are built as RecordModel objects.
            Type type = new RecordResultTypeToken().getType();
            // A Gson parse failure escapes convertResponse after the finally block closes the
            // response; only the attribute copying below is guarded.
            resultModel = (ResultModel<RecordModel>) GsonUtil.gson.fromJson(jsonReader, TypeToken.get(type));
            // An attribute entry that fails to read is skipped on its own (below), so the other
            // entries and records are still copied.
            try {
                // This outer catch stops the copying but still returns the parsed model. For
                // example, a record whose attributes "list" is not a JSON array makes
                // getAsJsonArray throw, and that record and every later one keep only what Gson
                // set.
                if (resultModel != null && resultModel.getList() != null && !resultModel.getList().isEmpty()) {
                    List<RecordModel> userList = resultModel.getList();
                    for (int i = 0, size = userList.size(); i < size; i++) {
                        RecordModel model = userList.get(i);
                        // The attributes are held as a raw JsonObject; records without one keep
                        // their Gson-set fields untouched.
                        JsonObject attributeObject = model.getAttributes();
                        if (attributeObject != null) {
                            // A missing "list" member returns null, so the record is skipped; an
                            // empty array is skipped too.
                            JsonArray list = attributeObject.getAsJsonArray("list");
                            if (list != null && list.size() > 0) {
                                // The array is only read here and never changed, so re-reading its
                                // size each pass gives the same bound.
                                for (int j = 0; j < list.size(); j++) {
                                    try {
                                        JsonElement element = list.get(j);
                                        // Only object entries are read; other elements are skipped. A
                                        // missing or JSON-null "key" or "value" throws and skips the
                                        // entry.
                                        if (element instanceof JsonObject) {
                                            JsonObject object = (JsonObject) element;
                                            // getAsString also accepts numbers and booleans, so
                                            // {"key":"timezone","value":8} reads as "8" and sets
                                            // 8.
                                            String key = object.get("key").getAsString();
                                            String value = object.get("value").getAsString();
                                            // Keys match exactly and case-sensitively, and unknown
                                            // keys are ignored. Entries are applied in order, so
                                            // two "name" entries "A" then "B" leave the name "B".
                                            if ("name".equals(key)) {
                                                model.setName(value);
                                            } else if ("family_name".equals(key)) {
                                                model.setFamilyName(value);
                                            } else if ("given_name".equals(key)) {
                                                model.setGivenName(value);
                                            } else if ("gender".equals(key)) {
                                                model.setGender(value);
                                            } else if ("birthday".equals(key)) {
                                                model.setBirthday(value);
                                            } else if ("calendar_type".equals(key)) {
                                                model.setCalendarType(value);
                                            } else if ("timezone".equals(key)) {
                                                // Timezone values must be integer strings: "8" gives 8
                                                // and "-5" gives -5, but "5.5" throws
                                                // NumberFormatException and skips the entry. The same
                                                // applies to male_timezone and female_timezone.
                                                model.setTimezone(Integer.parseInt(value));
                                            } else if ("default_hour".equals(key)) {
                                                // Hour values, unlike timezones, are stored as
                                                // strings without any check.
                                                model.setDefaultHour(value);
                                            } else if ("relation".equals(key)) {
                                                model.setRelation(value);
                                            } else if ("male_name".equals(key)) {
                                                model.setMaleName(value);
                                            } else if ("male_birthday".equals(key)) {
                                                model.setMaleBirthday(value);
                                            } else if ("male_calendar_type".equals(key)) {
                                                model.setMaleCalendarType(value);
                                            } else if ("male_default_hour".equals(key)) {
                                                model.setMaleDefaultHour(value);
                                            } else if ("male_timezone".equals(key)) {
                                                model.setMaleTimezone(Integer.parseInt(value));
                                            } else if ("female_name".equals(key)) {
                                                model.setFemaleName(value);
                                            } else if ("female_birthday".equals(key)) {
                                                model.setFemaleBirthday(value);
                                            } else if ("female_calendar_type".equals(key)) {
                                                model.setFemaleCalendarType(value);
                                            } else if ("female_default_hour".equals(key)) {
                                                model.setFemaleDefaultHour(value);
                                            } else if ("female_timezone".equals(key)) {
                                                model.setFemaleTimezone(Integer.parseInt(value));
                                            }
                                        }
                                    } catch (Exception e) {
                                        // A bad entry is skipped; the other entries and records are still copied.
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
        } finally {
            // Runs on both the normal path and any exception from Gson, releasing the response
            // once conversion ends.
            response.close();
        }
        return resultModel;
    }

    @Override
    public final void onSuccess(HttpResult<ResultModel<RecordModel>> response) {
        if (ActivityUtil.isInvalid(application)) {
            return;
        }
        // The ResultModel is forwarded as is, with no check for null or an empty list.
        callback.onResult(response.data);
    }

    @Override
    public final void onError(HttpResult<ResultModel<RecordModel>> response) {
        if (ActivityUtil.isInvalid(application)) {
            return;
        }
        // On error, whatever response.data holds is still passed to callback before
        // handleRequestError runs.
        callback.onResult(response.data);
        // Logging happens after the callback, so a callback that throws keeps the error from being
        // logged.
        PayHttpApi.logError(application, request, response);
    }
}
