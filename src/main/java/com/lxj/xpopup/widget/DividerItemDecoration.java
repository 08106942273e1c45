/*
 * Draws a drawable line between RecyclerView items, taking the drawable from the theme attribute
 * in ATTRS when the decoration is built. getItemOffsets reserves room for the drawable next to
 * each item, and onDraw paints the drawable inside that reserved strip for every attached child
 * except the last. Both methods do nothing when no drawable was found, and onDraw also needs a
 * layout manager. The bounds rect is scratch space that onDraw overwrites for each child.
 */
package com.lxj.xpopup.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class DividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Passed to obtainStyledAttributes, so index 0 of the resulting TypedArray holds this array's
     * single attribute.
     */
    public static final int[] ATTRS = {16843284};
    public Drawable divider;
    public final int orientation;
    public final Rect bounds = new Rect();

    public DividerItemDecoration(Context context) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(ATTRS);
        this.divider = obtainStyledAttributes.getDrawable(0);
        // A missing drawable only logs a warning; the decoration then reserves no space and draws
        // nothing.
        if (this.divider == null) {
            Log.w("DividerItem", "@android:attr/listDivider was not set in the theme used for this DividerItemDecoration. Please set that attribute all call setDrawable()");
        }
        // Recycled once the drawable has been read, since nothing else is taken from the array.
        obtainStyledAttributes.recycle();
        // Fixed at 1, which picks the vertical layout in both getItemOffsets and onDraw, so
        // dividers sit below items.
        this.orientation = 1;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        if (this.divider == null) {
            // No drawable means zero insets, so item spacing is unchanged.
            rect.set(0, 0, 0, 0);
        } else if (this.orientation == 1) {
            // Reserves the drawable's intrinsic height under every item, the last attached child
            // included, even though onDraw leaves that one blank; a 2 px drawable adds 2 px below
            // each item.
            rect.set(0, 0, 0, this.divider.getIntrinsicHeight());
        } else {
            rect.set(0, 0, this.divider.getIntrinsicWidth(), 0);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public final void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        int i;
        int i2;
        int width;
        int i3;
        int height;
        // Without a layout manager or a drawable there is nothing to measure or paint, so the
        // method returns without touching the canvas.
        if (recyclerView.getLayoutManager() != null && this.divider != null) {
            int i4 = this.orientation;
            int i5 = 0;
            if (i4 == 1) {
                // save and restore bracket the padding clip so it does not affect later drawing on
                // the same canvas.
                canvas.save();
                // With clipToPadding the divider spans paddingStart to width minus paddingEnd,
                // e.g. width 1080 with 32 px paddings gives x 32 to 1048; otherwise it spans the
                // full width.
                if (recyclerView.getClipToPadding()) {
                    int paddingStart = recyclerView.getPaddingStart();
                    width = recyclerView.getWidth() - recyclerView.getPaddingEnd();
                    canvas.clipRect(paddingStart, recyclerView.getPaddingTop(), width, recyclerView.getHeight() - recyclerView.getPaddingBottom());
                    i3 = paddingStart;
                } else {
                    i3 = 0;
                    width = recyclerView.getWidth();
                }
                int childCount = recyclerView.getChildCount();
                while (i5 < childCount) {
                    // Skips the last attached view, which is the last one on screen, not
                    // necessarily the last adapter item.
                    if (i5 != childCount - 1) {
                        View childAt = recyclerView.getChildAt(i5);
                        // Decorated bounds include the inset from getItemOffsets, so bounds.bottom
                        // is the bottom edge of the reserved strip.
                        recyclerView.getDecoratedBoundsWithMargins(childAt, this.bounds);
                        // Adding the rounded translationY keeps the divider with animated items;
                        // bottom 300, translation 4.6 and a 2 px drawable give a divider from 303
                        // to 305.
                        int i6 = this.bounds.bottom + Math.round(childAt.getTranslationY());
                        int intrinsicHeight = i6 - this.divider.getIntrinsicHeight();
                        this.divider.setBounds(i3, intrinsicHeight, width, i6);
                        this.divider.draw(canvas);
                    }
                    i5++;
                }
                canvas.restore();
            } else {
                canvas.save();
                // Horizontal case mirrors the vertical one: top and bottom come from the padding,
                // and the divider fills the last intrinsicWidth pixels at each child's right edge,
                // shifted by its rounded translationX.
                if (recyclerView.getClipToPadding()) {
                    int paddingTop = recyclerView.getPaddingTop();
                    height = recyclerView.getHeight() - recyclerView.getPaddingBottom();
                    canvas.clipRect(recyclerView.getPaddingStart(), paddingTop, recyclerView.getWidth() - recyclerView.getPaddingEnd(), height);
                    i = paddingTop;
                } else {
                    i = 0;
                    height = recyclerView.getHeight();
                }
                int childCount2 = recyclerView.getChildCount();
                while (i5 < childCount2) {
                    if (i5 != childCount2 - 1) {
                        View childAt2 = recyclerView.getChildAt(i5);
                        recyclerView.getLayoutManager().getDecoratedBoundsWithMargins(childAt2, this.bounds);
                        int i7 = this.bounds.right + Math.round(childAt2.getTranslationX());
                        int intrinsicWidth = i7 - this.divider.getIntrinsicWidth();
                        this.divider.setBounds(intrinsicWidth, i, i7, height);
                        this.divider.draw(canvas);
                    }
                    i5++;
                }
                canvas.restore();
            }
        }
    }
}
