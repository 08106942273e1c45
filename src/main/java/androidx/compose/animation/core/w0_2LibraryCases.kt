/*
 * A no-argument function object that does one of many unrelated jobs, chosen by a, on the single
 * value held in b. invoke casts b to the type its branch needs, then either returns Unit after a
 * side effect or returns a computed value. Such values include a comparison, a wrapped offset, a
 * shared disk cache, a decoded drawable, a log text, a BigInteger or a media type. a and b are
 * fixed at construction and invoke takes no input, so each call repeats the same work on the same
 * captured object; for branch 27, that means the saved setting flips again on every call. Numbers
 * with no case of their own, such as 21 to 23, anything above 28 or any negative number, go to the
 * last branch, which reads b as a ResponseInfo.
 */
package androidx.compose.animation.core

import android.app.ActivityOptions
import android.app.PendingIntent
import android.app.RemoteAction
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.compose.foundation.MagnifierNode
import androidx.compose.foundation.text.TextLinkScope
import androidx.compose.foundation.text.contextmenu.modifier.TextContextMenuModifierKt
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.p2_2
import androidx.compose.runtime.q2_2
import androidx.compose.runtime.s2_2
import androidx.navigation.NavBackStackEntry
import checks.StateChecks
import coil.decode.ExifOrientationPolicy
import coil.size.Scale
import com.talvavan.pay.model.RecordModel
import com.velviria.feature.core.Broadcasts
import com.sj.heartlandx.manager.AudioHelper
import com.sj.heartlandx.service.bean.BuddyData
import com.sj.heartlandx.service.manage.KvStore
import com.sj.heartlandx.service.manage.ServiceLoginManage
import com.sj.heartlandx.ui.compose.page.AppPage
import com.sj.heartlandx.ui.vm.BuddiesVm
import com.sj.heartlandx.ui.vm.ContentVm
import com.sj.heartlandx.ui.vm.HomeVm
import com.sj.heartlandx.ui.vm.ProfileVm
import com.sj.heartlandx.ui.vm.SettingsVm
import dimension.ImageSize
import app.events.NavigationEvents
import exif.ExifReader
import geometry.PackedOffset
import geometry.Region
import http.ResponseInfo
import menu.ContextMenuFallback
import numbers.DoubleConversions
import numbers.WideInteger
import uistate.ProfileState
import uistate.SettingsState
import java.math.BigInteger
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okio.Path.Companion.toOkioPath
import okio.buffer

/**
 * The kinds of w0_2 that no app code builds: Compose, coil and okhttp library code R8 merged into
 * it (seekable transitions, magnifier, text links and context menu, recomposer, coil's disk cache
 * and bitmap decoding) and app bodies whose screens now do the work themselves (audio manager,
 * marriage record log text, navigation back, profile nickname, content reload, settings switch).
 * Left out of the build: the library keeps the members they touch internal, and the app members
 * they name are gone.
 */
public class w0_2LibraryCases(@JvmField public val a: Int, @JvmField public val b: Any?) : () -> Any? {

  public override fun invoke(): Any? {
    return when (a) {
      0 -> {
        val state = b as SeekableTransitionState<*>
        val transition = state.e
        // With no transition, f falls back to 0.
        state.f = if (transition != null) (transition.l.value as Number).toLong() else 0L
        Unit
      }
      1 -> {
        (b as j_2).f = false
        Unit
      }
      2 -> {
        val node = b as MagnifierNode
        // A new PackedOffset wrapping node.C is built on every call, so it reflects C at that
        // moment.
        PackedOffset(node.C)
      }
      3 -> {
        ((b as androidx.compose.foundation.x1_2).o.a as q2_2).y()
      }
      // The result is true only when a's y value is strictly below e's; equal values give false.
      4 -> {
        val handles = b as androidx.compose.foundation.z1_2
        (handles.a as q2_2).y() < (handles.e as q2_2).y()
      }
      // Branches 5 and 6 return b itself after the cast, so a value of another type raises
      // ClassCastException here rather than later.
      5 -> b as Region
      6 -> b as androidx.compose.ui.text.b_2
      7 -> {
        // A null scope returns false without building a t_2.
        val scope = b as TextLinkScope?
        if (scope != null) {
          androidx.compose.foundation.text.t_2(scope, 1).invoke() as Boolean
        } else {
          false
        }
      }
      8 -> {
        val fontState = (b as androidx.compose.foundation.text.x0_2).v
        if (fontState == null) {
          // Throws when the state is unset; otherwise reading value is the only effect.
          StateChecks.throwIllegalState("Font resolution state is not set.")
        }
        fontState.value
        Unit
      }
      // As in branch 4, equal p values give false.
      9 -> {
        val selection = b as androidx.compose.foundation.text.g2_2
        (selection.a as p2_2).p() < (selection.b as p2_2).p()
      }
      10 -> (b as androidx.compose.foundation.text.contextmenu.provider.e_2).Q0()
      11 -> {
        val actionIntent = (b as RemoteAction).actionIntent
        // From API 34, the intent is sent with ActivityOptions; a cancelled intent is logged and
        // ignored there, but below 34 the CanceledException propagates.
        if (Build.VERSION.SDK_INT >= 34) {
          try {
            actionIntent.send(
                androidx.compose.foundation.text.contextmenu.internal.a0_2.c(ActivityOptions.makeBasic())
                    .toBundle()
            )
          } catch (e: PendingIntent.CanceledException) {
            Log.e("TextClassification", "error sending pendingIntent: $actionIntent error: $e")
          }
        } else {
          actionIntent.send()
        }
        Unit
      }
      12 -> {
        val node: androidx.compose.ui.Modifier.c_2 =
            b as androidx.compose.foundation.text.contextmenu.modifier.j_2
        // When node.n is false, the shared detached fallback is returned instead of calling
        // TextContextMenuModifierKt.a.
        if (node.n) TextContextMenuModifierKt.a(node) else ContextMenuFallback.detached
      }
      13 -> (b as androidx.compose.runtime.j0_2).e0()
      14 -> {
        (b as Recomposer).I()
        Unit
      }
      // For example, entries with values 3, 7 and 7 give 7, taken from the first of the two
      // sevens.
      15 -> {
        // When there are no entries, the result is 0.
        val paragraphs = (b as androidx.compose.ui.text.i_2).e
        // Picks the first entry with the largest value.
        val widest = paragraphs.maxByOrNull { (it as androidx.compose.ui.text.k).a.b() } as androidx.compose.ui.text.k?
        if (widest != null) widest.a.b() else 0.0f
      }
      16 -> {
        val factory = b as coil.d_2.a_2
        val context = factory.a
        // Lazily creates the shared disk cache once.
        synchronized(coil.util.n_2.a) {
          var cache = coil.util.n_2.b
          if (cache == null) {
            val builder = coil.disk.a_2.a_3()
            // A null cacheDir throws before anything is stored in n_2.b, so the next call tries
            // again.
            val cacheDir = context.cacheDir ?: throw IllegalStateException("cacheDir == null")
            // The directory is created before its path is handed to the cache builder.
            cacheDir.mkdirs()
            val file = kotlin.io.a_2.W(cacheDir)
            builder.a = file.toOkioPath()
            cache = builder.a()
            coil.util.n_2.b = cache
          }
          // The block's value is the cache, whether new or existing, and invoke returns it.
          cache
        }
      }
      17 -> {
        val decoder = b as coil.decode.b_2
        val options = BitmapFactory.Options()
        val requestOptions = decoder.b
        val imageSource = decoder.a
        val source = imageSource.b()
        val safeSource = coil.decode.b_2.a_2(source)
        // One buffered source serves all three passes. The bounds and EXIF passes read from peeks,
        // and the final decode reads the source through use.
        val bufferedSource = safeSource.buffer()

        // Read only the image bounds first.
        options.inJustDecodeBounds = true
        // Bounds are read from a peek so no bytes are used up; the full decode later reads the
        // same stream from the start.
        BitmapFactory.decodeStream(bufferedSource.peek().inputStream(), null, options)
        // Read failures are held in safeSource.a rather than thrown, so they are rethrown here
        // before the bounds are used.
        val boundsError = safeSource.a
        if (boundsError != null) {
          throw boundsError
        }
        options.inJustDecodeBounds = false

        val outMimeType = options.outMimeType
        // Under RESPECT_PERFORMANCE, EXIF is read only for MIME types in j_2.a, and a null
        // outMimeType never reads it.
        val readExif = when (decoder.d) {
          ExifOrientationPolicy.RESPECT_PERFORMANCE ->
            outMimeType != null && coil.decode.j_2.a.contains(outMimeType)
          ExifOrientationPolicy.IGNORE -> false
          ExifOrientationPolicy.RESPECT_ALL -> true
        }
        val exifData = if (readExif) {
          // EXIF is also read through a peek, so the full decode still gets the whole stream.
          val exifReader = ExifReader(coil.decode.h_2(bufferedSource.peek().inputStream()))
          val orientation = exifReader.orientation()
          // EXIF orientations 2, 4, 5 and 7 are the mirrored ones; 3/4 map to 180°, 5/8 to 270°
          // and 6/7 to 90°.
          val flipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
          val rotation = when (exifReader.orientation()) {
            3, 4 -> 180
            5, 8 -> 270
            6, 7 -> 90
            else -> 0
          }
          // For example, orientation 5 gives a flip with 270. Orientation 1, or any value outside
          // 2 to 8, gives no flip and 0.
          coil.decode.g_2(rotation, flipped)
        } else {
          coil.decode.g_2.c
        }
        val rotationDegrees = exifData.b
        val isFlipped = exifData.a
        // A failure during the EXIF peek is rethrown before any decode option depends on its
        // result.
        val exifError = safeSource.a
        if (exifError != null) {
          throw exifError
        }

        // The options below are set only now, after the bounds pass has filled outWidth,
        // outHeight, outMimeType and outConfig.
        options.inMutable = false
        val colorSpace = requestOptions.c
        val context = requestOptions.a
        val size = requestOptions.d
        // A null colorSpace leaves inPreferredColorSpace at its default.
        if (colorSpace != null) {
          options.inPreferredColorSpace = colorSpace
        }
        options.inPremultiplied = requestOptions.h
        var config = requestOptions.b
        // Flipping or rotating redraws the result through a software Canvas into a bitmap of the
        // same config, which HARDWARE cannot be used for, so ARGB_8888 is forced.
        if ((isFlipped || rotationDegrees > 0) && (config == null || config == Bitmap.Config.HARDWARE)) {
          config = Bitmap.Config.ARGB_8888
        }
        // JPEG has no alpha, so when requestOptions.g is set, RGB_565 can halve the memory of an
        // opaque image.
        if (requestOptions.g && config == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
          config = Bitmap.Config.RGB_565
        }
        // An RGBA_F16 source keeps F16 unless HARDWARE was asked for.
        options.inPreferredConfig =
            if (options.outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE)
                Bitmap.Config.RGBA_F16
            else config

        // Only a p_2 value from imageSource.a carries a source density, and that density is used
        // only at ORIGINAL size.
        val metadata = imageSource.a()
        // At original size with known source density, scaling is left to the density ratio and no
        // sampling is done.
        if (metadata is coil.decode.p_2 && size == ImageSize.ORIGINAL) {
          options.inSampleSize = 1
          options.inScaled = true
          options.inDensity = metadata.a
          options.inTargetDensity = context.resources.displayMetrics.densityDpi
        } else {
          val outWidth = options.outWidth
          val outHeight = options.outHeight
          if (outWidth > 0 && outHeight > 0) {
            // For 90° and 270° the stored width and height are swapped, so sampling is measured
            // against the upright image.
            val srcWidth = if (rotationDegrees != 90 && rotationDegrees != 270) outWidth else outHeight
            val srcHeight = if (rotationDegrees != 90 && rotationDegrees != 270) outHeight else outWidth
            // requestOptions.e is the Scale that shapes the target size and also picks min or max
            // below.
            val scale = requestOptions.e
            // At ORIGINAL size the destination equals the upright source. Both sample sizes are
            // then 1 and the factor is 1.0, so no scaling happens.
            val dstWidth =
                if (size == ImageSize.ORIGINAL) srcWidth
                else coil.util.h_2.e(size.width, scale)
            val dstHeight =
                if (size == ImageSize.ORIGINAL) srcHeight
                else coil.util.h_2.e(size.height, scale)
            // For example, a 4000x3000 source into 1000x1000 gives width 4 and height
            // highestOneBit(3) = 2; FILL takes 2, FIT takes 4.
            val widthSampleSize = Integer.highestOneBit(srcWidth / dstWidth)
            val heightSampleSize = Integer.highestOneBit(srcHeight / dstHeight)
            var sampleSize = when (scale) {
              Scale.FILL -> Math.min(widthSampleSize, heightSampleSize)
              Scale.FIT -> Math.max(widthSampleSize, heightSampleSize)
            }
            // When the target is larger than the source, the quotient is 0, highestOneBit gives 0,
            // and the sample size is clamped to 1.
            if (sampleSize < 1) {
              sampleSize = 1
            }
            options.inSampleSize = sampleSize
            val sampleSizeValue = sampleSize.toDouble()
            // With sample size 2 in that example: 1000/2000 = 0.5 and 1000/1500 ≈ 0.667; FILL
            // keeps 0.667, FIT 0.5.
            val widthPercent = dstWidth / (srcWidth / sampleSizeValue)
            val heightPercent = dstHeight / (srcHeight / sampleSizeValue)
            var scaleFactor = when (scale) {
              Scale.FILL -> Math.max(widthPercent, heightPercent)
              Scale.FIT -> Math.min(widthPercent, heightPercent)
            }
            // When requestOptions.f is set, the image is never scaled up.
            if (requestOptions.f && scaleFactor > 1.0) {
              scaleFactor = 1.0
            }
            // A factor of exactly 1.0 turns inScaled off and leaves the density fields unchanged.
            val unscaled = scaleFactor == 1.0
            options.inScaled = !unscaled
            if (!unscaled) {
              // A factor above 1 keeps the target at Int.MAX_VALUE and shrinks the source density;
              // for example, 2.0 gives an inDensity of about Int.MAX_VALUE / 2.
              if (scaleFactor > 1.0) {
                // The scale is passed as a ratio of two densities, with Int.MAX_VALUE on one side
                // for the most precision; 0.5 gives a target density of about Int.MAX_VALUE / 2.
                options.inDensity = DoubleConversions.toInt(Int.MAX_VALUE / scaleFactor)
                options.inTargetDensity = Int.MAX_VALUE
              } else {
                options.inDensity = Int.MAX_VALUE
                options.inTargetDensity = DoubleConversions.toInt(Int.MAX_VALUE * scaleFactor)
              }
            }
          } else {
            // A width or height of 0 or less, as when the bounds could not be read, skips sampling
            // and scaling.
            options.inSampleSize = 1
            options.inScaled = false
          }
        }

        // use closes the source once the decode ends, on success or failure.
        val decoded = bufferedSource.use { BitmapFactory.decodeStream(it.inputStream(), null, options) }
        val readError = safeSource.a
        if (readError != null) {
          throw readError
        }
        // A null result with no read error still fails, with the message below.
        var bitmap: Bitmap = decoded ?: throw IllegalStateException(
            "BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format."
        )
        // The bitmap density is set to the display density so the drawable does not rescale it
        // again.
        bitmap.density = context.resources.displayMetrics.densityDpi

        // Apply the EXIF flip and rotation.
        if (isFlipped || rotationDegrees > 0) {
          val matrix = Matrix()
          val centerX = bitmap.width / 2.0f
          val centerY = bitmap.height / 2.0f
          if (isFlipped) {
            // The flip is added before the rotation, so a mirrored orientation is mirrored first
            // and then turned.
            matrix.postScale(-1.0f, 1.0f, centerX, centerY)
          }
          if (rotationDegrees > 0) {
            matrix.postRotate(rotationDegrees.toFloat(), centerX, centerY)
          }
          val rect = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
          matrix.mapRect(rect)
          val left = rect.left
          // Rotating about the center can move the bounds off the origin, for example to negative
          // left or top for 90°, so the image is shifted back to 0,0.
          if (left != 0.0f || rect.top != 0.0f) {
            matrix.postTranslate(-left, -rect.top)
          }
          // Only 90° and 270° swap the output width and height.
          val result: Bitmap = if (rotationDegrees != 90 && rotationDegrees != 270) {
            // A bitmap that reports no config gets an ARGB_8888 result.
            Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
          } else {
            Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
          }
          Canvas(result).drawBitmap(bitmap, matrix, coil.decode.i_2.a)
          // The original bitmap is recycled once it has been copied into the transformed one.
          bitmap.recycle()
          bitmap = result
        }
        // The drawable uses the same resources whose display density was set on the bitmap.
        val drawable = BitmapDrawable(context.resources, bitmap)
        // The flag is true when the result was sampled down or rescaled.
        coil.decode.d_2(drawable, options.inSampleSize > 1 || options.inScaled)
      }
      18 -> {
        val job = b as kotlinx.coroutines.b1_2?
        if (job != null) {
          // A null or already inactive job is left untouched.
          if (job.isActive) {
            job.a(null)
          }
        }
        Unit
      }
      // The AudioManager is fetched from the helper's context on every call, and nothing is kept.
      19 -> (b as AudioHelper).context.getSystemService(AudioManager::class.java) as AudioManager
      20 -> {
        // A getter that returns null shows as the word null in the text, since string
        // concatenation accepts null.
        val record = b as RecordModel
        "setDefaultMarriageContact(id:" + record.getId() +
            ", maleName:" + record.getMaleName() +
            ", maleBirthday:" + record.getMaleBirthday() +
            ", femaleName:" + record.getFemaleName() +
            ", femaleBirthday:" + record.getFemaleBirthday() + ")"
      }
      24 -> {
        val entry = b as NavBackStackEntry?
        val id: String? = if (entry != null) entry.f else null
        // A null back stack entry still posts, with a null id and a new empty Bundle.
        NavigationEvents.postNavigate(id, -1, Bundle())
        Unit
      }
      25 -> {
        // Each call writes a new random nickname straight into the nicknameState of the current
        // ProfileState, without copying that state.
        val profileState = (b as ProfileVm).state.value as ProfileState
        val nickname = ServiceLoginManage.randomNickname()
        (profileState.nicknameState as s2_2<String>).value = nickname
        Unit
      }
      26 -> {
        (b as ContentVm).loadData(true, true)
        Unit
      }
      27 -> {
        val settingsState = (b as SettingsVm).state
        // The new value is saved to preferences before the state changes and the broadcast goes
        // out.
        val recommendEnable = !(settingsState.value as SettingsState).recommendEnable
        // Each call reads the current value and saves its opposite, so two calls in a row restore
        // the original.
        KvStore.putValue(recommendEnable, "is_setting_recommend")
        // The new state is a copy of the current one with only recommendEnable changed.
        settingsState.j(null, (settingsState.value as SettingsState).copy(recommendEnable = recommendEnable))
        val intent = Intent()
        intent.putExtra("extra_data", recommendEnable)
        // The same action string is set on the intent and passed as the first argument of
        // Broadcasts.sendBroadcast.
        intent.setAction("br_key_style_remind_change")
        Broadcasts.sendBroadcast("br_key_style_remind_change", intent)
        Unit
      }
      28 -> {
        val value = b as WideInteger
        // The three 32-bit parts are joined high to low, so high 1, middle 0, low 2 gives 2^64 +
        // 2.
        BigInteger.valueOf(value.high.toLong()).shiftLeft(Int.SIZE_BITS)
            .or(BigInteger.valueOf(value.middle.toLong())).shiftLeft(Int.SIZE_BITS)
            .or(BigInteger.valueOf(value.low.toLong()))
      }
      else -> {
        // The result is null when the header is absent or does not parse as a media type.
        val contentType = (b as ResponseInfo).headers.get("Content-Type")
        contentType?.toMediaTypeOrNull()
      }
    }
  }
}
