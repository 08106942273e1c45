/*
 * Resolves the Activity, FragmentActivity, FragmentManager, or an enclosing fragment of a given
 * type from a View, and tints a text view's background with a colour. Activity lookups go through
 * the context's findActivity. Fragment lookups start from findFragment, whose failure is caught,
 * so views outside fragments fall back or return null.
 */
package com.velviria.app.core.expansion

import android.app.Activity
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.findFragment

@Suppress("DEPRECATION", "NewApi")
fun View.getActivity() : Activity?{
    return this.context.findActivity()
}

@Suppress("DEPRECATION", "NewApi")
fun View.getFragmentManager() : FragmentManager?{
    // Prefers the hosting fragment's child manager; outside a fragment, it falls back to the
    // activity's support manager, else null.
    return runCatching { findFragment<Fragment>().childFragmentManager }.getOrNull() ?:
    (getActivity() as? FragmentActivity)?.supportFragmentManager
}

@Suppress("DEPRECATION", "NewApi")
fun View.getSupportActivity() : FragmentActivity?{
    return this.context?.findActivity()?.let {
        if (it is FragmentActivity) it else null
    }
}

val View.supportActivity: FragmentActivity?
    @JvmName("supportActivityOf") get() = getSupportActivity()

/** The nearest fragment of type T hosting this view (the view's fragment or one of its parents). */
inline fun <reified T : Fragment> View.findDialog(): T? {
    var fragment: Fragment? = runCatching { findFragment<Fragment>() }.getOrNull()
    while (fragment != null && fragment !is T) {
        fragment = fragment.parentFragment
    }
    return fragment as T?
}

fun AppCompatTextView?.setBackgroundColorFilter(
    @ColorInt
    color : Int?,
){
    val colorValue = color ?: return
    this?: return
    // A null colour, a null view or a missing background leaves things unchanged; DARKEN keeps the
    // darker value per channel.
    background?.colorFilter = PorterDuffColorFilter(colorValue, PorterDuff.Mode.DARKEN)
}
