/*
 * Collects unrelated app-wide helpers in one singleton, so callers reach them without creating an
 * instance. The cipher and binding helpers catch exceptions inside their try blocks and return
 * null instead of throwing. Event reporting is the one chain here: trackEvent calls reportEvent
 * twice, and reportEvent feeds both the LogEvent pipeline and MobclickAgent from the same parsed
 * key. The Compose helpers read composition locals, so they must run during composition.
 */
package app.common

import android.content.Context
import android.text.Layout
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalResources
import app.click.AppResources
import app.theme4.ColorScheme
import app.ui.screen.AppTheme
import binding.BindingViewHolder
import android.util.Base64
import com.lxj.xpopup.core.BasePopupView
import com.umeng.analytics.MobclickAgent
import datalog.EventTracker
import java.lang.reflect.ParameterizedType
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.internal.q_2
import oms.mmc.util.LogUtil
import eventlog.LogEvent

object CommonUtils {

    var publicKey: String =
        "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDENksAVqDoz5SMCZq0bsZwE+I3NjrANyTTwUVSf1+ec1PfPB4tiocEpYJFCYju9MIbawR8ivECbUWjpffZq5QllJg+19CB7V5rYGcEnb/M7CS3lFF2sNcRFJUtXUUAqyR3/l7PmpxTwObZ4DLG258dhE2vFlVGXjnuLs+FI2hg4QIDAQAB"

    @JvmField
    var appContext: Context? = null

    var enabled:Boolean = false

    val appColors: ColorScheme
        @Composable get() = AppTheme.colorsLocal.current

    /**
     * Returns true for primitive classes, String, the boxed wrappers of the eight primitives, and
     * Void. For example, both the primitive int class and Integer match, while List or any array
     * class does not.
     */
    fun isSimpleType(type: Class<*>): Boolean {
        return type.isPrimitive ||
                type == String::class.java ||
                type == Int::class.javaObjectType || type == Long::class.javaObjectType ||
                type == Double::class.javaObjectType || type == Float::class.javaObjectType ||
                type == Boolean::class.javaObjectType || type == Short::class.javaObjectType ||
                type == Char::class.javaObjectType || type == Byte::class.javaObjectType ||
                type == Void::class.java
    }

    /**
     * Looks up the string through the composition's Resources, so it can only be called from
     * composable code; an unknown id throws Resources.NotFoundException.
     */
    @Composable
    fun getStringResource(id: Int): String {
        val resources = LocalResources.current
        return resources.getString(id)
    }


    /**
     * Does nothing for an empty key. For key "home|Intro" and extKey "_x", $module becomes
     * "home_x" and $title becomes "Intro". A key such as "a|b|c" splits into three parts, so the
     * whole key stays the module and no title is sent.
     */
    fun reportEvent(key: String, params: String?, extKey: String) {
        if (TextUtils.isEmpty(key)) return
        var moduleName = key
        var bookName: String? = null
        // a key of the form "module|title" carries its title after the separator
        if (key.contains("|")) {
            val split = key.split("|")
            if (split.size == 2) {
                moduleName = split[0]
                bookName = split[1]
            }
        }
        // The suffix is appended after the split, so it never becomes part of the title.
        if (extKey.isNotEmpty()) {
            moduleName += extKey
        }
        EventTracker.getInstance()
        // LinkedHashMap keeps insertion order, so properties reach the event as $module, then
        // $title, then params.
        val properties = LinkedHashMap<String, String>()
        // The backslash escapes the string template, so the key is the literal text "$module".
        properties["\$module"] = moduleName
        if (!bookName.isNullOrEmpty()) {
            properties["\$title"] = bookName
        }
        if (!params.isNullOrEmpty()) {
            properties["params"] = params
        }
        val event = LogEvent(20)
        event.eventName = "\$Click"
        for ((name, value) in properties) {
            event.putProperty(name, value)
        }
        properties.clear()
        event.send()
        val context = AppResources.getContext()
        // MobclickAgent receives params as a label only when it is present; otherwise it gets just
        // the module name.
        if (!params.isNullOrEmpty()) {
            MobclickAgent.onEvent(context, moduleName, params)
        } else {
            MobclickAgent.onEvent(context, moduleName)
        }

        val message = "eventName:$moduleName, title:$bookName, params:$params"
        // The summary line is logged only when LogUtil.isDebug is set.
        if (LogUtil.isDebug) {
            LogUtil.e("FastEventHandler", message)
        }

    }

    /**
     * Takes the first type argument of the popup's direct generic superclass as the binding class
     * and calls its static inflate(LayoutInflater, ViewGroup, boolean). The popup class must
     * extend a parameterized type directly, because the cast on the next line sits outside the
     * try.
     */
    fun <T : BasePopupView> inflateViewBinding(
        popupView: T,
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder? {
        val bindingClass = (popupView.javaClass.genericSuperclass as ParameterizedType)
            .actualTypeArguments[0] as Class<out BindingViewHolder>
        return try {
            val method = bindingClass.getDeclaredMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.javaPrimitiveType
            )
            // The null receiver works only because inflate is static. Passing false returns the
            // view without attaching it to parent. A missing method or a failed call yields null.
            method.invoke(null, layoutInflater, parent, false) as BindingViewHolder
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * With ENCRYPT_MODE, it encrypts the string's UTF-8 bytes and returns Base64 without line
     * breaks. With DECRYPT_MODE, it Base64-decodes data first and returns the decrypted text. A
     * rejected key, bad Base64 or bad padding returns null.
     */
    fun desCipher(mode: Int, data: String, key: String): String? {
        return try {
            val keySpec = SecretKeySpec(key.toByteArray(), "DES")

            val cipher = Cipher.getInstance("DES")
            cipher.init(mode, keySpec)
            val result = cipher.doFinal(if (mode == Cipher.DECRYPT_MODE) Base64.decode(data, Base64.NO_WRAP) else data.toByteArray())
            if (mode == Cipher.DECRYPT_MODE) {
                String(result)
            } else {
                Base64.encodeToString(result, Base64.NO_WRAP)
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The IV comes from q_2.e(cipher, ivStr). Any exception, such as a key length DESede rejects
     * or an IV that does not match the 8-byte block size, is swallowed and null is returned.
     */
    fun encrypt3DES(keyStr: String, ivStr: String, data: ByteArray): ByteArray? {
        try {
            val keySpec =SecretKeySpec(keyStr.toByteArray(), "DESede")
            val cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding")
            val algorithmParameterSpec = IvParameterSpec(q_2.e(cipher, ivStr))
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, algorithmParameterSpec)
            return cipher.doFinal(data)
        } catch (e: Exception) {
            // ignore
        }
        return null
    }

    /**
     * This must use the same key and IV as encrypt3DES; a mismatch usually fails padding checks,
     * which ends in null.
     */
    fun decrypt3DES(keyStr: String, ivStr: String, data: ByteArray): ByteArray? {
        try {
            val keySpec = SecretKeySpec(keyStr.toByteArray(), "DESede")
            val cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding")
            val algorithmParameterSpec = IvParameterSpec(q_2.e(cipher, ivStr))
            cipher.init(Cipher.DECRYPT_MODE, keySpec, algorithmParameterSpec)
            return cipher.doFinal(data)
        } catch (e: Exception) {
            // ignore
        }
        return null
    }

    fun getAdjustedLine(layout: Layout, offset: Int, before: Boolean): Int {
        if (offset <= 0) return 0
        if (offset >= layout.text.length) return layout.lineCount - 1
        var line = layout.getLineForOffset(offset)
        val lineStart = layout.getLineStart(line)
        val lineEnd = layout.getLineEnd(line)
        if (lineStart == offset || lineEnd == offset) {
            if (lineStart == offset) {
                if (before) line-- // 偏移量等于行的起始位置
            } else {
                if (!before) line++ //偏移量等于行的结束位置
            }
        }
        return line
    }

    /**
     * Reports only for a non-empty entranceName. With eventId "home" and entrance "banner", it
     * sends module "home" with params "banner", then module "home_banner" with no params.
     */
    fun trackEvent(eventId: String, entranceName: String?) {
        if (entranceName != null && entranceName.isNotEmpty()) {
            reportEvent(eventId, entranceName, "")
            reportEvent(eventId, null, "_$entranceName")
        }
    }

}
