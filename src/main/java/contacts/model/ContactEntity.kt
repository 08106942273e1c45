/*
 * Models a contact as identifier fields plus three groups of personal strings: an unprefixed set
 * and male- and female-prefixed sets of name, birthday, calendar type, default hour and timezone.
 * Equality, hashing and the text form are hand-written over exactly the constructor properties, in
 * constructor order, so the later-assigned order list never takes part in them.
 */
package contacts.model

/**
 * All constructor properties are read-only; id, userId and deviceSn are the only non-nullable
 * ones, and every other value may be null.
 */
class ContactEntity(
    val id: String,
    val appId: String?,
    val userId: String,
    val deviceSn: String,
    val entityType: String?,
    val name: String?,
    val gender: String?,
    val birthday: String?,
    val calendarType: String?,
    val defaultHour: String?,
    val extra: String?,
    val timezone: String?,

    val maleName: String?,
    val maleBirthday: String?,
    val maleCalendarType: String?,
    val maleDefaultHour: String?,
    val maleTimezone: String?,

    val femaleName: String?,
    val femaleBirthday: String?,
    val femaleCalendarType: String?,
    val femaleDefaultHour: String?,
    val femaleTimezone: String?,
) {
    /**
     * Mutable and declared outside the constructor, so it can be set after creation; equals,
     * hashCode and toString ignore it, so two contacts with different order lists still compare
     * equal.
     */
    var orders: List<OrderEntity>? = null

    /**
     * Identity short-circuits first, then any object that is not a ContactEntity is unequal; each
     * constructor property is compared with ==, under which two nulls count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContactEntity) return false
        if (id != other.id) return false
        if (appId != other.appId) return false
        if (userId != other.userId) return false
        if (deviceSn != other.deviceSn) return false
        if (entityType != other.entityType) return false
        if (name != other.name) return false
        if (gender != other.gender) return false
        if (birthday != other.birthday) return false
        if (calendarType != other.calendarType) return false
        if (defaultHour != other.defaultHour) return false
        if (extra != other.extra) return false
        if (timezone != other.timezone) return false
        if (maleName != other.maleName) return false
        if (maleBirthday != other.maleBirthday) return false
        if (maleCalendarType != other.maleCalendarType) return false
        if (maleDefaultHour != other.maleDefaultHour) return false
        if (maleTimezone != other.maleTimezone) return false
        if (femaleName != other.femaleName) return false
        if (femaleBirthday != other.femaleBirthday) return false
        if (femaleCalendarType != other.femaleCalendarType) return false
        if (femaleDefaultHour != other.femaleDefaultHour) return false
        if (femaleTimezone != other.femaleTimezone) return false
        return true
    }

    /**
     * Folds the same properties as equals, in the same order, with the usual multiply-by-31 step
     * and 0 for a null, so equal contacts share a hash; for example id "a" (hash 97) with a null
     * appId gives 31 * 97 + 0 = 3007 before userId is added. Int overflow wraps around silently.
     */
    override fun hashCode(): Int {
        var h = id.hashCode()
        h = 31 * h + (appId?.hashCode() ?: 0)
        h = 31 * h + userId.hashCode()
        h = 31 * h + deviceSn.hashCode()
        h = 31 * h + (entityType?.hashCode() ?: 0)
        h = 31 * h + (name?.hashCode() ?: 0)
        h = 31 * h + (gender?.hashCode() ?: 0)
        h = 31 * h + (birthday?.hashCode() ?: 0)
        h = 31 * h + (calendarType?.hashCode() ?: 0)
        h = 31 * h + (defaultHour?.hashCode() ?: 0)
        h = 31 * h + (extra?.hashCode() ?: 0)
        h = 31 * h + (timezone?.hashCode() ?: 0)
        h = 31 * h + (maleName?.hashCode() ?: 0)
        h = 31 * h + (maleBirthday?.hashCode() ?: 0)
        h = 31 * h + (maleCalendarType?.hashCode() ?: 0)
        h = 31 * h + (maleDefaultHour?.hashCode() ?: 0)
        h = 31 * h + (maleTimezone?.hashCode() ?: 0)
        h = 31 * h + (femaleName?.hashCode() ?: 0)
        h = 31 * h + (femaleBirthday?.hashCode() ?: 0)
        h = 31 * h + (femaleCalendarType?.hashCode() ?: 0)
        h = 31 * h + (femaleDefaultHour?.hashCode() ?: 0)
        h = 31 * h + (femaleTimezone?.hashCode() ?: 0)
        return h
    }

    /**
     * Lists the constructor properties in declaration order; a null value appears as the text
     * null, and orders is left out.
     */
    override fun toString(): String {
        val sb = StringBuilder("ContactEntity(id=")
        sb.append(id)
        sb.append(", appId=").append(appId)
        sb.append(", userId=").append(userId)
        sb.append(", deviceSn=").append(deviceSn)
        sb.append(", entityType=").append(entityType)
        sb.append(", name=").append(name)
        sb.append(", gender=").append(gender)
        sb.append(", birthday=").append(birthday)
        sb.append(", calendarType=").append(calendarType)
        sb.append(", defaultHour=").append(defaultHour)
        sb.append(", extra=").append(extra)
        sb.append(", timezone=").append(timezone)
        sb.append(", maleName=").append(maleName)
        sb.append(", maleBirthday=").append(maleBirthday)
        sb.append(", maleCalendarType=").append(maleCalendarType)
        sb.append(", maleDefaultHour=").append(maleDefaultHour)
        sb.append(", maleTimezone=").append(maleTimezone)
        sb.append(", femaleName=").append(femaleName)
        sb.append(", femaleBirthday=").append(femaleBirthday)
        sb.append(", femaleCalendarType=").append(femaleCalendarType)
        sb.append(", femaleDefaultHour=").append(femaleDefaultHour)
        sb.append(", femaleTimezone=").append(femaleTimezone)
        sb.append(")")
        return sb.toString()
    }

}
