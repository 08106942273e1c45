/*
 * Holds a record as Gson reads and writes it. Snake_case keys map through SerializedName, and
 * every field has a setter, so a record can also be built or changed locally. The single-person
 * fields and the parallel male_* and female_* groups sit side by side in one flat class. The
 * bought services arrive nested under a list key, and attributes stays a raw Gson JsonObject.
 */
package com.talvavan.pay.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A record (archive) of the pay server: one person, or a couple (male_* and female_*), with the
 * services bought for it.
 */
public class RecordModel implements Serializable {

    private String id;
    @SerializedName("app_id")
    private String appId;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("device_sn")
    private String deviceSn;
    @SerializedName("entity_name")
    private String entityName;
    /**
     * name is kept apart from family_name and given_name. Nothing here joins or splits them, so
     * whoever sets them keeps them consistent.
     */
    private String name;
    @SerializedName("family_name")
    private String familyName;
    @SerializedName("given_name")
    private String givenName;
    private String gender;
    /**
     * Birthday and calendar type are plain strings, and this class neither parses nor checks their
     * format.
     */
    private String birthday;
    @SerializedName("calendar_type")
    private String calendarType;
    /**
     * Stored as the raw string. getDefaultHour returns that text, while defaultHour() below turns
     * it into a boolean.
     */
    @SerializedName("default_hour")
    private String defaultHour;
    /**
     * A boxed Integer, so an absent timezone stays null instead of 0, and unboxing it into an int
     * throws NullPointerException. The male and female timezones behave the same way.
     */
    private Integer timezone;
    private String relation;
    /**
     * Each male_* field mirrors one single-person field: name, birthday, calendar type, default
     * hour and timezone.
     */
    @SerializedName("male_name")
    private String maleName;
    @SerializedName("male_birthday")
    private String maleBirthday;
    @SerializedName("male_calendar_type")
    private String maleCalendarType;
    @SerializedName("male_default_hour")
    private String maleDefaultHour;
    @SerializedName("male_timezone")
    private Integer maleTimezone;
    /**
     * The same set for the female side. No boolean test like defaultHour() exists for the male or
     * female default hours, so callers compare those strings themselves.
     */
    @SerializedName("female_name")
    private String femaleName;
    @SerializedName("female_birthday")
    private String femaleBirthday;
    @SerializedName("female_calendar_type")
    private String femaleCalendarType;
    @SerializedName("female_default_hour")
    private String femaleDefaultHour;
    @SerializedName("female_timezone")
    private Integer femaleTimezone;
    private RecordExtensionBean extension;
    /**
     * Kept as a Gson JsonObject, so it has no fixed shape and its keys are read by name where it
     * is used.
     */
    private JsonObject attributes;
    /**
     * Nested as {"services": {"list": [...]}}. Both getServices() and its getList() may be null
     * when the server leaves them out.
     */
    private ResultModel<ServiceModel> services;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getAppId() { return appId; }
    public void setAppId(String appId) { this.appId = appId; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getDeviceSn() { return deviceSn; }
    public void setDeviceSn(String deviceSn) { this.deviceSn = deviceSn; }
    public String getEntityName() { return entityName; }
    public void setEntityName(String entityName) { this.entityName = entityName; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getFamilyName() { return familyName; }
    public void setFamilyName(String familyName) { this.familyName = familyName; }
    public String getGivenName() { return givenName; }
    public void setGivenName(String givenName) { this.givenName = givenName; }
    public String getGender() { return gender; }
    public void setGender(String gender) { this.gender = gender; }
    public String getBirthday() { return birthday; }
    public void setBirthday(String birthday) { this.birthday = birthday; }
    public String getCalendarType() { return calendarType; }
    public void setCalendarType(String calendarType) { this.calendarType = calendarType; }
    public String getDefaultHour() { return defaultHour; }
    public void setDefaultHour(String defaultHour) { this.defaultHour = defaultHour; }
    public Integer getTimezone() { return timezone; }
    public void setTimezone(Integer timezone) { this.timezone = timezone; }
    public String getRelation() { return relation; }
    public void setRelation(String relation) { this.relation = relation; }
    public String getMaleName() { return maleName; }
    public void setMaleName(String maleName) { this.maleName = maleName; }
    public String getMaleBirthday() { return maleBirthday; }
    public void setMaleBirthday(String maleBirthday) { this.maleBirthday = maleBirthday; }
    public String getMaleCalendarType() { return maleCalendarType; }
    public void setMaleCalendarType(String maleCalendarType) { this.maleCalendarType = maleCalendarType; }
    public String getMaleDefaultHour() { return maleDefaultHour; }
    public void setMaleDefaultHour(String maleDefaultHour) { this.maleDefaultHour = maleDefaultHour; }
    public Integer getMaleTimezone() { return maleTimezone; }
    public void setMaleTimezone(Integer maleTimezone) { this.maleTimezone = maleTimezone; }
    public String getFemaleName() { return femaleName; }
    public void setFemaleName(String femaleName) { this.femaleName = femaleName; }
    public String getFemaleBirthday() { return femaleBirthday; }
    public void setFemaleBirthday(String femaleBirthday) { this.femaleBirthday = femaleBirthday; }
    public String getFemaleCalendarType() { return femaleCalendarType; }
    public void setFemaleCalendarType(String femaleCalendarType) { this.femaleCalendarType = femaleCalendarType; }
    public String getFemaleDefaultHour() { return femaleDefaultHour; }
    public void setFemaleDefaultHour(String femaleDefaultHour) { this.femaleDefaultHour = femaleDefaultHour; }
    public Integer getFemaleTimezone() { return femaleTimezone; }
    public void setFemaleTimezone(Integer femaleTimezone) { this.femaleTimezone = femaleTimezone; }
    public RecordExtensionBean getExtension() { return extension; }
    public void setExtension(RecordExtensionBean extension) { this.extension = extension; }
    public JsonObject getAttributes() { return attributes; }
    public void setAttributes(JsonObject attributes) { this.attributes = attributes; }
    public ResultModel<ServiceModel> getServices() { return services; }
    public void setServices(ResultModel<ServiceModel> services) { this.services = services; }

    /** True when the birth hour is unknown (default_hour "yes"). */
    public boolean defaultHour() {
        // Only the exact lowercase "yes" counts, so null, "no" or "Yes" all give false.
        return "yes".equals(defaultHour);
    }

    /** The record's extension object, kept as it comes. */
    public static class RecordExtensionBean implements Serializable {
    }
}
