/*
 * Static helpers for Java callers. l and m convert dp with the display metrics of AppResources'
 * context, and n, o and i read a string, a string array and a colour. p reads one JSON field, and
 * j and k build new_online ContentValues from a UserModel or from web JSON. For example, m(3) at
 * density 2.625 gives 7.875, plus 0.5 is 8.375, which truncates to 8.
 */
package kotlinx.serialization.json.internal

import android.content.ContentValues
import android.util.TypedValue
import androidx.core.content.ContextCompat
import app.click.AppResources
import oms.mmc.web.model.UserModel
import org.json.JSONObject

/**
 * The app's resource helper (R8 placed it in this package): dp to px, strings, string arrays and
 * colours from the application context, and the rows of the new_online table.
 */
object b_2 {

    /** dp to px as a float. */
    @JvmStatic
    fun l(dp: Number): Float = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), AppResources.getContext().resources.displayMetrics
    )

    /** dp to px, rounded to the nearest whole pixel. */
    @JvmStatic
    fun m(dp: Int): Int = (l(dp) + 0.5f).toInt()

    /**
     * getString throws Resources.NotFoundException for an unknown id.
     */
    @JvmStatic
    fun n(resId: Int): String = AppResources.getContext().getString(resId)

    @JvmStatic
    fun o(resId: Int): Array<String> = AppResources.getContext().resources.getStringArray(resId)

    /**
     * ContextCompat.getColor picks the theme-aware call on newer API levels, resolving against the
     * theme of the context AppResources gives.
     */
    @JvmStatic
    fun i(colorRes: Int): Int = ContextCompat.getColor(AppResources.getContext(), colorRes)

    /** A string field of a JSON object text; null when the text is not a JSON object. */
    @JvmStatic
    fun p(json: String, key: String): String? = try {
        // optString gives "" for a missing key, so a null result means only that the text did not
        // parse as an object.
        JSONObject(json).optString(key)
    } catch (e: Exception) {
        null
    }

    /** A new_online row for a model. */
    @JvmStatic
    fun j(model: UserModel): ContentValues = ContentValues().apply {
        // All sixteen fields are put, so a row written from these values sets every column that k
        // can set.
        put("userType", model.userType)
        put("name", model.name)
        put("familyName", model.familyName)
        put("birthday", model.birthday)
        put("gender", model.gender)
        put("email", model.email)
        put("orderId", model.orderId)
        put("cesuanName", model.cesuanName)
        put("maleName", model.maleName)
        put("maleBirthday", model.maleBirthday)
        put("femaleName", model.femaleName)
        put("femaleBirthday", model.femaleBirthday)
        put("isUnHour", model.isUnHour)
        put("maleIsUnHour", model.maleIsUnHour)
        put("femaleIsUnHour", model.femaleIsUnHour)
        put("cesuanType", model.cesuanType)
    }

    /** A new_online row from the fields the web page sent; fields it left out stay unset. */
    @JvmStatic
    fun k(json: JSONObject): ContentValues = ContentValues().apply {
        for (key in arrayOf("userType", "birthday", "gender", "maleBirthday", "femaleBirthday",
            "isUnHour", "maleIsUnHour", "femaleIsUnHour")) {
            // Only keys that are present are put, so an update touches just the columns the page
            // sent. optLong turns a numeric string such as "1" into 1 and anything unreadable into
            // 0.
            if (json.has(key)) put(key, json.optLong(key))
        }
        for (key in arrayOf("name", "familyName", "email", "orderId", "cesuanName", "maleName",
            "femaleName", "cesuanType")) {
            // optString turns a number into its text; for example, an orderId of 123 becomes
            // "123".
            if (json.has(key)) put(key, json.optString(key))
        }
    }
}
