/*
 * Carries one buddy's record, parsed from JSON keys by Gson and passed between Android components
 * as a Parcelable. Profile fields are not stored directly: each getter walks attributes and then
 * profile with safe calls, so a missing level gives null or false instead of an exception. Name,
 * gender and birthday come from BuddiesAttributes.
 */
package com.sj.heartlandx.service.bean

import android.os.Parcelable
import androidx.compose.ui.graphics.Color
import com.sj.heartlandx.service.R
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as b_2

/**
 * 小伙伴基本信息
 */
@Parcelize
data class BuddyData(
    @b_2("id")
    val id: String? = null,
    @b_2("app_id")
    val appId: String? = null,
    @b_2("user_id")
    val userId: String? = null,
    @b_2("device_sn")
    val deviceSn: String? = null,
    @b_2("entity_name")
    val entityName: String? = null,
    @b_2("created_at")
    val createdAt: String? = null,
    @b_2("updated_at")
    val updatedAt: String? = null,
    @b_2("attributes")
    val attributes: BuddiesAttributes?,
    @b_2("first_letter")
    val firstLetter: String? = null
) : Parcelable {

    /**
     * 头像
     */
    fun getAvatar(): String? {
        return attributes?.profile?.avatar
    }

    /**
     * 是否是本人
     */
    fun isSelf(): Boolean {
        return attributes?.profile?.isSelf == "1"
    }

    /**
     * 默认头像
     */
    val defaultAvatarRes: Int
        get() {
            return R.drawable.service_avatar_normal
        }

    /**
     * 头像的背景色，颜色无效时返回 defBg
     */
    fun getAvatarBg(defBg: Color): Color {
        // If parseColor rejects the string, the exception is caught and printed; that case and a
        // missing color both become null, so the Elvis returns defBg.
        return kotlin.runCatching {
            attributes?.profile?.color?.let {
                val color = android.graphics.Color.parseColor(it)
                Color(color)
            }
        }.getOrElse {
            it.printStackTrace()
            null
        } ?: defBg
    }

    /**
     * 姓名
     */
    fun getName(): String? {
        return attributes?.getName()
    }

    fun getGender(): String? {
        return attributes?.getGender()
    }

    fun isFemale(): Boolean {
        // Only the exact lowercase "female" counts; null gives false.
        return attributes?.getGender() == "female"
    }

    fun getBirthday(): String? {
        return attributes?.getBirthday()
    }
}
