/*
 * Serializable, cloneable user profile filled through setters, six of which return this so calls
 * can be chained. equals and hashCode both use the same 11 fields: avatar, nickName, birthday,
 * timezone, gender, workStatus, workExtra, married, phone, userId and passwordState. Fields such
 * as account, email, VIP state, level and extra don't affect equality. clone is shallow, so a copy
 * shares its Extra object and that object's list with the original.
 */
package com.velviria.talvavan.login.http;

import java.io.Serializable;
import java.util.List;

/**
 * 用户信息类
 *
 */
public class TalvavanUserInFo implements Serializable, Cloneable {
    /**
     * Fixed serialization id; changing it makes earlier serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = -7698440206277288902L;

    private String avatar;
    /**
     * 用户呢称
     */
    private String nickName;
    /**
     * 生日
     */
    private long birthday;
    /**
     * 时区
     */
    private int timezone = 13;
    /**
     * 性别
     */
    private int gender;
    /**
     * workStatus and workExtra both take part in equals and hashCode. toString prints workExtra
     * without quotes, unlike the other strings.
     */
    private int workStatus;
    private String workExtra;
    /**
     * 是否结婚
     */
    private int married;
    /**
     * 电话号码
     */
    private String phone;
    /**
     * userId is the last field equals compares, and two null userIds count as equal.
     */
    private String userId;
    /**
     * 密码状态
     */
    private int passwordState;

    /**
     * 账号名称
     */
    private String account;

    /**
     * Separate from Extra.uuid; setUuid changes only this field.
     */
    private String uuid;

    private String id;
    /**
     * 地区
     */
    private String area;
    /**
     * 用户注册时间
     */
    private long registerTime;
    /**
     * 邮箱地址
     */
    private String email;
    /**
     * 是否vip
     */
    private boolean isVip;

    /**
     * The gold amount is held as a String, so nothing here parses or checks it.
     */
    private String gold;

    private String province;

    private String city;

    /**
     * Both VIP dates are plain Strings with chaining setters, and nothing here checks their format
     * or order.
     */
    private String vipStartDate;

    private String vipEndDate;
    /**
     * Shared by reference between an instance and its clones, because clone copies only the
     * reference.
     */
    private Extra extra;

    private String region;

    private String birthProvince;
    private String birthCity;
    private String birthArea;
    private int birthHourStatus;
    /**
     * 用户中心id
     */
    private String userCenterId;
    /**
     * 等级
     */
    private int level;
    /**
     * 经验
     */
    private int exp;
    /**
     * 积分
     */
    private int score;

    /**
     * Fields without a parameter keep the Java defaults (null, 0, false), except timezone, which
     * starts at 13.
     */
    public TalvavanUserInFo(String avatar, String nickName, long birthday, int gender, int workStatus, int married, String phone, String userId) {
        this.avatar = avatar;
        this.nickName = nickName;
        this.birthday = birthday;
        this.gender = gender;
        this.workStatus = workStatus;
        this.married = married;
        this.phone = phone;
        this.userId = userId;
    }

    @Override
    public boolean equals(Object o) {
        // The getClass comparison means an instance of a subclass never equals a plain
        // TalvavanUserInFo.
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        TalvavanUserInFo that = (TalvavanUserInFo) o;

        // Primitive fields are checked first, then the nullable strings, where two nulls count as
        // equal.
        if (birthday != that.birthday){
            return false;
        }
        if (timezone != that.timezone){
            return false;
        }
        if (gender != that.gender){
            return false;
        }
        if (workStatus != that.workStatus){
            return false;
        }
        if (married != that.married){
            return false;
        }
        if (passwordState != that.passwordState){
            return false;
        }
        if (avatar != null ? !avatar.equals(that.avatar) : that.avatar != null){
            return false;
        }
        if (nickName != null ? !nickName.equals(that.nickName) : that.nickName != null){
            return false;
        }
        if (workExtra != null ? !workExtra.equals(that.workExtra) : that.workExtra != null){
            return false;
        }
        if (phone != null ? !phone.equals(that.phone) : that.phone != null){
            return false;
        }
        return userId != null ? userId.equals(that.userId) : that.userId == null;
    }

    @Override
    public TalvavanUserInFo clone() throws CloneNotSupportedException {
        // Object.clone succeeds because the class implements Cloneable. It copies field values, so
        // after cloning, copy.getExtra() is the same object as original.getExtra().
        return (TalvavanUserInFo) super.clone();
    }

    public String getAccount() {
        return account;
    }

    public String getArea() {
        return area;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBirthArea() {
        return birthArea;
    }

    public String getBirthCity() {
        return birthCity;
    }

    public int getBirthHourStatus() {
        return birthHourStatus;
    }

    public String getBirthProvince() {
        return birthProvince;
    }

    public long getBirthday() {
        return birthday;
    }

    public String getCity() {
        return city;
    }

    public String getEmail() {
        return email;
    }

    public int getExp() {
        return exp;
    }

    public Extra getExtra() {
        return extra;
    }

    public int getGender() {
        return gender;
    }

    public String getGold() {
        return gold;
    }

    public String getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public int getMarried() {
        return married;
    }

    public String getNickName() {
        return nickName;
    }

    public int getPasswordState() {
        return passwordState;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public String getRegion() {
        return region;
    }

    public long getRegisterTime() {
        return registerTime;
    }

    public int getScore() {
        return score;
    }

    public int getTimezone() {
        return timezone;
    }

    public String getUserCenterId() {
        return userCenterId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUuid() {
        return uuid;
    }

    public String getVipEndDate() {
        return vipEndDate;
    }

    public String getVipStartDate() {
        return vipStartDate;
    }

    public String getWorkExtra() {
        return workExtra;
    }

    public int getWorkStatus() {
        return workStatus;
    }

    @Override
    public int hashCode() {
        // Combines the equals fields with the usual multiply-by-31 scheme, so equal objects hash
        // alike. Changing any of these fields while the object sits in a hash-based set or map
        // changes its hash, and lookups for it then miss.
        int result = avatar != null ? avatar.hashCode() : 0;
        result = 31 * result + (nickName != null ? nickName.hashCode() : 0);
        // Folds the 64-bit birthday into 32 bits by XOR of its high and low halves. For birthday =
        // 1L << 32, the halves are 1 and 0, which gives 1.
        result = 31 * result + (int) (birthday ^ (birthday >>> 32));
        result = 31 * result + timezone;
        result = 31 * result + gender;
        result = 31 * result + workStatus;
        result = 31 * result + (workExtra != null ? workExtra.hashCode() : 0);
        result = 31 * result + married;
        result = 31 * result + (phone != null ? phone.hashCode() : 0);
        result = 31 * result + (userId != null ? userId.hashCode() : 0);
        result = 31 * result + passwordState;
        return result;
    }

    public boolean isVip() {
        return isVip;
    }

    /**
     * 设置用户账号
     */
    public TalvavanUserInFo setAccount(String account) {
        // Returns this so the call can be chained, like the registration time, user-center id and
        // VIP setters.
        this.account = account;
        return this;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBirthArea(String birthArea) {
        this.birthArea = birthArea;
    }

    public void setBirthCity(String birthCity) {
        this.birthCity = birthCity;
    }

    public void setBirthHourStatus(int birthHourStatus) {
        this.birthHourStatus = birthHourStatus;
    }

    public void setBirthProvince(String birthProvince) {
        this.birthProvince = birthProvince;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public void setExtra(Extra extra) {
        this.extra = extra;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMarried(int married) {
        this.married = married;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPasswordState(int passwordState) {
        this.passwordState = passwordState;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    /**
     * 设置用户注册时间
     */
    public TalvavanUserInFo setRegisterTime(long registerTime) {
        // Returns this for chaining; nothing here checks the value.
        this.registerTime = registerTime;
        return this;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setTimezone(int timezone) {
        this.timezone = timezone;
    }

    /**
     * 设置用户中心id
     */
    public TalvavanUserInFo setUserCenterId(String userCenterId) {
        this.userCenterId = userCenterId;
        return this;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * 设置用户是否是vip
     */
    public TalvavanUserInFo setVip(boolean isVip) {
        this.isVip = isVip;
        return this;
    }

    public TalvavanUserInFo setVipEndDate(String vipEndDate) {
        this.vipEndDate = vipEndDate;
        return this;
    }

    public TalvavanUserInFo setVipStartDate(String vipStartDate) {
        this.vipStartDate = vipStartDate;
        return this;
    }

    public void setWorkExtra(String workExtra) {
        this.workExtra = workExtra;
    }

    public void setWorkStatus(int workStatus) {
        this.workStatus = workStatus;
    }

    @Override
    public String toString() {
        // Prints only the equality fields. passwordState and timezone appear in quotes even though
        // they are ints, and account, email, VIP data and extra are left out.
        final StringBuilder sb = new StringBuilder("TalvavanUserInFo{");
        sb.append("avatar='").append(avatar).append('\'');
        sb.append(", nickName='").append(nickName).append('\'');
        sb.append(", birthday=").append(birthday);
        sb.append(", gender=").append(gender);
        sb.append(", workStatus=").append(workStatus);
        sb.append(", workExtra=").append(workExtra);
        sb.append(", married=").append(married);
        sb.append(", phone='").append(phone).append('\'');
        sb.append(", userId='").append(userId).append('\'');
        sb.append(", passwordState='").append(passwordState).append('\'');
        sb.append(", timezone='").append(timezone).append('\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * Holds a uuid and a list of third-party bindings. Both fields are public as well as reachable
     * through accessors.
     */
    public static class Extra implements Serializable, Cloneable {
        private static final long serialVersionUID = -8824468340941254435L;

        public String uuid;
        public List<Third> third;

        @Override
        public Extra clone() throws CloneNotSupportedException {
            // Shallow, like the outer clone: the copy shares the same third list, so adding to one
            // list shows in the other.
            return (Extra) super.clone();
        }

        public List<Third> getThird() {
            return third;
        }

        public String getUuid() {
            return uuid;
        }

        public void setThird(List<Third> third) {
            this.third = third;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }
    }

    /**
     * One platform/uniqueid pair from Extra.third.
     */
    public static class Third implements Serializable, Cloneable {
        private static final long serialVersionUID = 3877589002764404481L;

        private String platform;
        private String uniqueid;

        @Override
        public Third clone() throws CloneNotSupportedException {
            // Both fields are Strings, so the shallow copy is an independent object, and setters
            // on it leave the original unchanged.
            return (Third) super.clone();
        }

        public String getPlatform() {
            return platform;
        }

        public String getUniqueid() {
            return uniqueid;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public void setUniqueid(String uniqueid) {
            this.uniqueid = uniqueid;
        }
    }
}
