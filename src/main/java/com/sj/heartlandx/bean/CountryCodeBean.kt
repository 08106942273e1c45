/*
 * Holds a parcelable country entry that implements ItemData; country also serves as the index
 * field, and pinyin stores whatever value is passed back in.
 */
package com.sj.heartlandx.bean

import android.os.Parcelable
import app.country.list.ItemData
import kotlinx.parcelize.Parcelize

/**
 * @ProjectName: HeartlandX
 * @ClassName: CountryCodeBean
 * @PackageName: com.sj.heartlandx.bean
 * @Description: 获取到的国家code。
 * 可排序嗷～
 */
@Parcelize
data class CountryCodeBean(
   var country: String?=null,
   var code: String?=null,
   var text: String?=null,
   var pinyin: String?=null,
) : Parcelable, ItemData {
    /**
     * A null country yields an empty string, so this getter never returns null.
     */
    override fun getFieldIndexBy(): String {
        return country ?: ""
    }

    /**
     * Setting the index overwrites country itself, since the getter and setter share that
     * property.
     */
    override fun setFieldIndexBy(indexByString: String?) {
        country = indexByString
    }

    override fun setFieldPinyinIndexBy(pinyin: String?) {
        this.pinyin = pinyin
    }
}
