/*
 * Implements Coil's size resolver and an insets listener on one object; kind and target choose the
 * behaviour, and target's type must match or the casts throw. size() suspends until the
 * AsyncImagePainter target reports a draw size Coil can use. For an AppBarLayout,
 * onApplyWindowInsets stores the insets. For an AppCompatDelegateImpl, it fits the action mode
 * view's margins to the insets, creates or resizes the status guard, sets the guard's visibility
 * and passes on insets whose top may be reset to 0. The file-level suppression lets these calls
 * reach the libraries' internal fields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDelegateImpl
import androidx.appcompat.widget.ViewUtils
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.appbar.AppBarLayout
import coil.compose.AsyncImagePainter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import coil.compose.toSizeOrNull

/**
 * Coil's draw-size resolver and the window-insets listeners of AppBarLayout (kind 0) and
 * AppCompatDelegateImpl (other kinds), which R8 merged into [MultiAdapter]: they read the
 * libraries' private and package-private members, which the compiler can't reach from here. Left
 * out of the build for good.
 */
class MultiAdapterLibraryCases(val kind: Int, val target: Any?) : coil.size.SizeResolver,
    androidx.core.view.OnApplyWindowInsetsListener {

    override suspend fun size(): coil.size.Size {
        // drawSize is a flow: mapNotNull drops values toSizeOrNull cannot convert, and first()
        // suspends until a convertible value arrives, then stops collecting.
        val drawSize = (this.target as AsyncImagePainter).drawSize
        return drawSize.mapNotNull { it.toSizeOrNull() }.first()
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (this.kind) {
            0 -> {
                val appBarLayout = this.target as AppBarLayout
                // Insets are kept only when the bar fits system windows. Drawing is enabled only
                // with v set and a positive top inset, and layout is requested only when the
                // stored insets actually change.
                val newInsets: WindowInsetsCompat? = if (appBarLayout.fitsSystemWindows) insets else null
                if (appBarLayout.lastInsets != newInsets) {
                    appBarLayout.lastInsets = newInsets
                    appBarLayout.setWillNotDraw(!(appBarLayout.statusBarForeground != null && appBarLayout.getTopInset() > 0))
                    appBarLayout.requestLayout()
                }
                // The insets go back unconsumed in every case, so the bar's children still receive
                // them.
                return insets
            }
            else -> {
                // topBefore is compared with top at the end. An incoming top of 24 that the guard
                // logic resets to 0 produces a copy with top 0, while an unchanged 24 passes on
                // the same object.
                val topBefore = insets.systemWindowInsetTop
                val delegate = this.target as AppCompatDelegateImpl
                val context = delegate.mContext
                var top = insets.systemWindowInsetTop
                val actionModeView = delegate.mActionModeView
                var showStatusGuard: Boolean
                // If there is no action mode view with margin layout params, no margins are
                // touched and showStatusGuard is false, which hides any existing guard below.
                if (actionModeView != null && actionModeView.layoutParams is ViewGroup.MarginLayoutParams) {
                    val layoutParams = delegate.mActionModeView.layoutParams as ViewGroup.MarginLayoutParams
                    var marginsChanged: Boolean
                    if (delegate.mActionModeView.isShown) {
                        // Both rects are created together on the first shown pass and reused
                        // afterwards, so checking mTempRect1 alone is enough.
                        if (delegate.mTempRect1 == null) {
                            delegate.mTempRect1 = Rect()
                            delegate.mTempRect2 = Rect()
                        }
                        val tempRect1 = delegate.mTempRect1
                        val tempRect2 = delegate.mTempRect2
                        // tempRect1 starts as the raw insets. If computeFitSystemWindows is absent
                        // or fails, the margins below fall back to these unadjusted values.
                        tempRect1.set(insets.systemWindowInsetLeft, insets.systemWindowInsetTop, insets.systemWindowInsetRight, insets.systemWindowInsetBottom)
                        val subDecor = delegate.mSubDecor
                        val computeMethod = ViewUtils.sComputeFitSystemWindowsMethod
                        if (computeMethod != null) {
                            try {
                                computeMethod.invoke(subDecor, tempRect1, tempRect2)
                            } catch (e: Exception) {
                                Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e)
                            }
                        }
                        val newTop = tempRect1.top
                        val newLeft = tempRect1.left
                        val newRight = tempRect1.right
                        // The guard's left and right margins come from the root's side insets, or
                        // 0 when there are no root insets, not from tempRect1.
                        val rootInsets = ViewCompat.getRootWindowInsets(delegate.mSubDecor)
                        val rootLeft = rootInsets?.systemWindowInsetLeft ?: 0
                        val rootRight = rootInsets?.systemWindowInsetRight ?: 0
                        // Margins are written only when one of the three differs, and
                        // marginsChanged carries that to the single layoutParams reassignment
                        // after the branches.
                        if (layoutParams.topMargin == newTop && layoutParams.leftMargin == newLeft
                            && layoutParams.rightMargin == newRight
                        ) {
                            marginsChanged = false
                        } else {
                            layoutParams.topMargin = newTop
                            layoutParams.leftMargin = newLeft
                            layoutParams.rightMargin = newRight
                            marginsChanged = true
                        }
                        // The guard view is created only once a positive top margin appears. Later
                        // passes just resize it to match the margin and the root's side insets.
                        if (newTop > 0 && delegate.mStatusGuard == null) {
                            delegate.mStatusGuard = View(context).apply { visibility = View.GONE }
                            // The new guard takes its height from the top margin just set and its
                            // side margins from the root insets. It is added hidden and made
                            // visible only at the end.
                            val params = FrameLayout.LayoutParams(-1, layoutParams.topMargin, 51)
                            params.leftMargin = rootLeft
                            params.rightMargin = rootRight
                            delegate.mSubDecor.addView(delegate.mStatusGuard, -1, params)
                        } else {
                            val guard = delegate.mStatusGuard
                            if (guard != null) {
                                val guardParams = guard.layoutParams as ViewGroup.MarginLayoutParams
                                // A guard 24 px tall with matching side margins is left alone
                                // while the margin stays 24; a new margin of 48 resizes it and
                                // reassigns its params.
                                val height = guardParams.height
                                val topMargin = layoutParams.topMargin
                                if (height != topMargin || guardParams.leftMargin != rootLeft
                                    || guardParams.rightMargin != rootRight
                                ) {
                                    guardParams.height = topMargin
                                    guardParams.leftMargin = rootLeft
                                    guardParams.rightMargin = rootRight
                                    delegate.mStatusGuard.layoutParams = guardParams
                                }
                            }
                        }
                        val statusGuard = delegate.mStatusGuard
                        // showStatusGuard is true whenever a guard exists in this shown branch,
                        // even when newTop is 0 and the guard was just resized to zero height.
                        showStatusGuard = statusGuard != null
                        // The colour is chosen only while the guard is not yet visible, that is,
                        // on the pass that is about to show it.
                        if (showStatusGuard && statusGuard!!.visibility != View.VISIBLE) {
                            val guardView = delegate.mStatusGuard
                            // When the 0x2000 bit of the window's system UI visibility is set, the
                            // light guard color is used.
                            guardView.setBackgroundColor(
                                if ((guardView.windowSystemUiVisibility and 0x2000) != 0)
                                    context.getColor(androidx.appcompat.R.color.abc_decor_view_status_guard_light)
                                else
                                    context.getColor(androidx.appcompat.R.color.abc_decor_view_status_guard)
                            )
                        }
                        // The top inset is consumed, set to 0, only when the guard view exists and
                        // delegate.mOverlayActionMode is false. The layout below the action mode view then does not
                        // pad for the status bar a second time.
                        if (!delegate.mOverlayActionMode && showStatusGuard) {
                            top = 0
                        }
                    } else if (layoutParams.topMargin != 0) {
                        layoutParams.topMargin = 0
                        showStatusGuard = false
                        marginsChanged = true
                    } else {
                        showStatusGuard = false
                        marginsChanged = false
                    }
                    // One reassignment here serves both the shown and the hidden branch, and only
                    // when a margin actually changed.
                    if (marginsChanged) {
                        delegate.mActionModeView.layoutParams = layoutParams
                    }
                } else {
                    showStatusGuard = false
                }
                // Visibility is applied after all branches, so a guard from an earlier pass is
                // hidden on any pass that does not mark it shown.
                val statusGuard = delegate.mStatusGuard
                if (statusGuard != null) {
                    statusGuard.visibility = if (showStatusGuard) View.VISIBLE else View.GONE
                }
                // The insets are copied only when the top changed. Otherwise the same object is
                // passed on.
                return ViewCompat.onApplyWindowInsets(view, if (topBefore != top) insets.replaceSystemWindowInsets(insets.systemWindowInsetLeft, top, insets.systemWindowInsetRight, insets.systemWindowInsetBottom) else insets)
            }
        }
    }
}
