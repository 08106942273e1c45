/*
 * Application-wide helpers for toasts, string, drawable and colour resources, edge-to-edge window
 * setup, and resolving the Activity behind a Context. Toasts and resources go through the
 * application from AppUtils, so they need no activity. findActivity unwraps ContextWrapper layers,
 * and getFragmentActivity and createIntent build on it.
 */
package com.velviria.app.core.expansion

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentActivity
import app.util.AppUtils
import com.velviria.app.core.R

/**
 * Null and empty text show nothing.
 */
fun showToast(text : CharSequence?){
    text?.let{
        if (it.isNotEmpty()){
            Toast.makeText(AppUtils.getApplication(), it, Toast.LENGTH_SHORT).show()
        }
    }
}

@JvmName("showToastText")
fun CharSequence?.showToast() = showToast(this)

@Suppress("DEPRECATION")
fun Window.setEdgeToEdge(lightStatusBars: Boolean = false){
    /**
     * 设置Edge to Edge模式
     */
    ViewCompat.setOnApplyWindowInsetsListener(decorView) { _, insets -> insets }
    // Together with the pass-through insets listener above, this lets content draw under the
    // system bars, so views must apply insets themselves.
    WindowCompat.setDecorFitsSystemWindows(this, false)
    decorView.setTag(R.id.isFitsSystemWindows, false)
    addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    statusBarColor = Color.TRANSPARENT
    // When lightStatusBars is true, the status-bar icons are dark, for a light background behind
    // the transparent bar.
    setLightStatusBars(lightStatusBars)
    addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    val windowInsetsController = WindowCompat.getInsetsController(this, decorView)
    // Dark navigation-bar icons, matching the white bar set next.
    windowInsetsController.isAppearanceLightNavigationBars = true
    navigationBarColor = Color.WHITE
}

/**
 * 状态栏前景色
 */
@Suppress("DEPRECATION")
fun Window.setLightStatusBars(lightStatusBars : Boolean){
    val windowInsetsController = WindowCompat.getInsetsController(this, decorView)
    when{
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM -> {
            windowInsetsController.isAppearanceLightStatusBars = lightStatusBars
        }
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ->{
            windowInsetsController.isAppearanceLightStatusBars = lightStatusBars
        }
        else ->{
            windowInsetsController.isAppearanceLightStatusBars = lightStatusBars
        }
    }
}


@Suppress("DEPRECATION", "NewApi")
fun Context?.findActivity(): Activity? {
    if (this == null) return null
    if (this is Activity) return this
    // Wrappers such as ContextThemeWrapper are unwrapped recursively through baseContext until an
    // Activity is found; an application context or a non-wrapper ends in null.
    if (this is ContextWrapper) {
        if (this is Activity) return this
        return this.baseContext?.findActivity()
    }
    return null
}

@Suppress("DEPRECATION", "NewApi")
fun Context?.getFragmentActivity() : FragmentActivity?{
    val activity = this.findActivity()
    return activity?.let {
        if (it is FragmentActivity) it else null
    }
}

@Suppress("DEPRECATION", "NewApi")
fun Context.createIntent(destination : Class<*>) : Intent{
    return Intent(this, destination).apply {
        // A context with no Activity behind it, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (this@createIntent.findActivity() == null){
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }
}

@JvmName("showToastResId")
fun showToastRes(id: Int) = id.showToastRes()

fun Int.showToastRes(){
    // this is a string resource id; the toast uses the application context.
    Toast.makeText(AppUtils.getApplication(), this, Toast.LENGTH_SHORT).show()
}

fun getStringRes(id : Int) : String = AppUtils.getApplication().resources.getString(id)

@JvmName("getStringResOf")
fun Int.getStringRes(): String = getStringRes(this)

/**
 * A missing or invalid resource is printed and returned as null instead of thrown.
 */
fun getDrawableRes(id : Int) : Drawable? = runCatching {
     AppUtils.getApplication().getDrawable(id)
}.onFailure {
    it.printStackTrace()
}.getOrNull()

@ColorInt
fun getColorValue(@ColorRes id : Int) : Int = AppUtils.getApplication().getColor(id)
