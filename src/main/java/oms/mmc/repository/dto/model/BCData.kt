/*
 * Holds one operations popup record read by Gson, whose SerializedName keys map snake_case fields,
 * and turns its coded fields into display decisions: content type strings, close type codes, and
 * width/height strings converted through b_2.m with a fallback. Extend data is parsed lazily from
 * extendStr into a JsonHolder cached on the instance, so only the first getExtendValue call pays
 * for the JSONObject parse.
 */
package oms.mmc.repository.dto.model

import android.text.TextUtils
import android.util.Log
import app.json.JsonHolder
import java.io.Serializable
import org.json.JSONObject
import com.google.gson.annotations.SerializedName

/**
 * 经典运营弹窗内容的模型对象
 */
data class BCData(
    var id: Int, // 运营弹窗ID
    var title: String,  //标题
    var flag: String,
    var products: String, //支持的产品id
    @SerializedName("app_id")
    var appId: Int, //支持的app ID
    @SerializedName("app_name")
    var appName: String, //app name
    var version: String,  //版本号
    @SerializedName("version_tag")
    var versionTag: String, //升级状态
    @SerializedName("timing_id")
    var timingId: Int, //timing ID
    var type: String, //弹窗时机
    @SerializedName("page_id")
    var pageId: String?, //页面ID
    var content: String, //点击之后的内容
    @SerializedName("content_type")
    var contentType: String,  //内容的类型 (model: 模型编辑器、internal-url:内链、coupon:优惠券)
    @SerializedName("open_type")
    var openType: Int, //打开的方式
    @SerializedName("customer_type")
    var customerType: Int, //客户类型
    @SerializedName("close_type")
    var closeType: Int, //弹窗型的关闭方式 (1: 点击背景关闭；2:点击返回键关闭；3:点击背景和返回键关闭)
    var img: String, //弹窗页面显示的图片的url
    var height: String?,  //高(dp)
    var width: String?,  //宽(dp)
    var sort: Int, //执行顺序
    @SerializedName("daily_max_count")
    var dailyMaxCount: Int, // 每天显示次数
    var channel: Int, // 投放渠道
    @SerializedName("track_point")
    var trackPoint: String?, //自定义的埋点
    @SerializedName("show_close_button")
    var showCloseButton: Int, //是否显示关闭按钮 1显示
    @SerializedName("start_time")
    var startTime: String, //投放的开始时间
    @SerializedName("end_time")
    var endTime: String, //投放的结束时间
    @SerializedName("created_at")
    var createdAt: String, //创建时间
    @SerializedName("updated_at")
    var updatedAt: String, //更新时间
    @SerializedName("extend")
    var extendStr: String
) : Serializable {

    //拓展字段解析后的缓存
    var json: JsonHolder? = null

    // Null, non-numeric or literal "-1" input returns the caller's default i as is; any other
    // number goes through b_2.m, e.g. "200" gives b_2.m(200) and "abc" gives i.
    private fun changeSize(s: String?, i: Int = kotlinx.serialization.json.internal.b_2.m(345)): Int {
        var number = s?.toIntOrNull() ?: -1
        if (number == -1) {
            return i
        }
        return kotlinx.serialization.json.internal.b_2.m(number)
    }

    /**
     * 范围，width/height, 重新计算为 dp
     * 默认值是 345
     */
    fun getHeightDp(i: Int = kotlinx.serialization.json.internal.b_2.m(345)): Int {
        return changeSize(this.height, i)
    }

    fun getWidthDp(i: Int = kotlinx.serialization.json.internal.b_2.m(345)): Int {
        return changeSize(this.width, i)
    }

    // Only the exact value 1 shows the button; any other code hides it.
    fun isCloseButtonShow(): Boolean {
        return showCloseButton == 1
    }

    // Exact, case-sensitive match on content_type, as in isModel and isInternalUrl, so an unknown
    // type makes all three false.
    fun isCoupon(): Boolean {
        return contentType == "coupon"
    }

    fun isModel(): Boolean {
        return contentType == "model"
    }

    fun isInternalUrl(): Boolean {
        return contentType == "internal-url"
    }

    // Code 3 enables both outside-touch and back-key dismissal; values other than 1, 2 and 3
    // enable neither.
    fun isDismissOnTouchOutside(): Boolean {
        return closeType == 1 || closeType == 3
    }

    fun isDismissOnBackPressed(): Boolean {
        return closeType == 2 || closeType == 3
    }

    /**
     * 获取拓展字段中 key 对应的值，
     * 解析失败时记录日志并返回 null
     */
    inline fun <reified T> getExtendValue(key: String): T? {
        // The holder is created even when extendStr is empty, so json is non-null after any call.
        if (json == null) json = JsonHolder()

        json?.let {
            if (TextUtils.isEmpty(extendStr)) return null
            try {
                // Caching the parsed object lets later keys skip parsing; a parse failure leaves
                // it null, so each later call parses again and logs again.
                if (it.json == null) it.json = JSONObject(extendStr)
                val jsonObject = it.json
                if (jsonObject != null) {
                    // A missing key gives null from opt, and the checked cast to reified T turns a
                    // type mismatch, such as a number read as String, into null instead of an
                    // exception.
                    return jsonObject.opt(key) as? T
                }
                return null
            } catch (e: Exception) {
                Log.e(JsonHolder::class.java.simpleName, e.message ?: "")
            }
        }
        return null
    }
}
