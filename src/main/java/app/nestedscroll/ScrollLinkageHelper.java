/*
 * Links a content view to pull gestures. canPullDown and canPullUp combine the enable flags with
 * ScrollUtils boundary checks on currentView, and applyOffset moves the header, the footer or the
 * content by translation. tryStartScroll and onAnimationUpdate scroll scrollTarget step by step as
 * an int ValueAnimator runs, sharing lastOffset as their baseline.
 */
package app.nestedscroll;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.viewpager.widget.ViewPager;

import app.refresh.api.ScrollContent;
import app.refresh.boundary.BoundaryConfig;
import app.refresh.util.ScrollUtils;

/**
 * 滚动内容联动帮助类
 */
public final class ScrollLinkageHelper implements ScrollContent, ValueAnimator.AnimatorUpdateListener {

    // 滑动配置
    public final BoundaryConfig scrollConfig;

    public int lastOffset = 0;

    // 用于跟随移动滚动的内容视图
    public final View rootView;
    public View headerView, footerView;
    public View scrollTarget;
    // 用于判断滚动边界的视图
    public View currentView;
    public boolean pullDownEnabled = true, pullUpEnabled = true;

    /**
     * @param targetView 内容视图
     */
    public ScrollLinkageHelper(View targetView) {
        scrollConfig = new BoundaryConfig();
        scrollConfig.enableWhenContentNotFull = true;
        rootView = targetView;
        scrollTarget = targetView;
        currentView = targetView;
    }

    /**
     * 查找触摸点下可滚动的子视图
     */
    public static View findNestedTarget(View parent, PointF ev, View result) {
        // Children are walked from last to first, so the child drawn on top wins; a non-ViewGroup
        // returns result unchanged.
        if (!(parent instanceof ViewGroup)) {
            return result;
        }
        ViewGroup vg = (ViewGroup) parent;
        final int childCount = vg.getChildCount();
        PointF tmp = new PointF();
        for (int i = childCount - 1; i >= 0; i--) {
            final View child = vg.getChildAt(i);

            // 触摸点是否落在子视图内
            if (ScrollUtils.isTouchInChild(vg, child, ev.x, ev.y, tmp)) {
                if (child instanceof ViewPager || !ScrollUtils.isScrollableView(child)) {
                    // The point is moved into the child's coordinates by the offset isTouchInChild
                    // wrote into tmp. It is restored after the recursion, so the caller's point is
                    // unchanged.
                    ev.offset(tmp.x, tmp.y);
                    result = findNestedTarget(child, ev, result);
                    ev.offset(-tmp.x, -tmp.y);
                } else {
                    result = child;
                }
                // The search stops at the first child under the point, even if descending into it
                // found nothing.
                break;
            }
        }
        return result;
    }

    /**
     * 允许向上移动，允许和视图可以滚
     *
     * @return 返回当前滑动视图是否可以向上滑动
     */
    public boolean canPullUp() {
        return pullUpEnabled && ScrollUtils.canLoadMore(currentView, scrollConfig.touchPoint, scrollConfig.enableWhenContentNotFull);
    }

    /**
     * 允许向下移动，允许和视图可以滚
     *
     * @return 返回当前滑动视图是否可以向下滑动
     */
    public boolean canPullDown() {
        return pullDownEnabled && ScrollUtils.canRefresh(currentView, scrollConfig.touchPoint);
    }

    public void applyOffset(int targetOffset, int headerId, int footerId) {
        boolean handled = false;
        // 先处理header和footer
        if (headerId != -1) {
            View header = rootView.findViewById(headerId);
            if (header != null) {
                // Example: an offset of 40 with a found header moves the header down 40 and leaves
                // rootView at 0, while an offset of -30 moves a found footer up 30 instead.
                if (targetOffset > 0) {
                    header.setTranslationY(targetOffset);
                    handled = true;
                } else if (header.getTranslationY() > 0) {
                    header.setTranslationY(0);
                }
            }
        }
        if (footerId != -1) {
            View footer = rootView.findViewById(footerId);
            if (footer != null) {
                if (targetOffset < 0) {
                    footer.setTranslationY(targetOffset);
                    handled = true;
                } else if (footer.getTranslationY() < 0) {
                    footer.setTranslationY(0);
                }
            }
        }
        // The content moves itself only when no id resolved to a view that took the offset; -1
        // means no id.
        if (!handled) {
            rootView.setTranslationY(targetOffset);
        } else {
            rootView.setTranslationY(0);
        }
        // headerView only ever gets positive offsets and footerView only negative ones, with the
        // other direction clamped to 0.
        if (headerView != null) {
            headerView.setTranslationY(Math.max(0, targetOffset));
        }
        if (footerView != null) {
            footerView.setTranslationY(Math.min(0, targetOffset));
        }
    }

    public ScrollLinkageHelper tryStartScroll(int dy) {
        if (scrollTarget == null) {
            return null;
        }
        if (dy == 0) {
            return null;
        }
        // A negative dy needs content that can still scroll down, and a positive dy needs content
        // that can scroll up. Otherwise, and also for dy 0 or a missing target, the method returns
        // null.
        if ((dy < 0 && scrollTarget.canScrollVertically(1)) ||
            (dy > 0 && scrollTarget.canScrollVertically(-1))) {
            lastOffset = dy;
            return this;
        }
        return null;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Integer values, because this cast sits outside the try.
        // Example: with lastOffset 10, value 25 and scaleY 1, the view scrolls 15 px and 25
        // becomes the new baseline.
        int value = (Integer) valueAnimator.getAnimatedValue();
        try {
            float v = (value - lastOffset) * scrollTarget.getScaleY();
            if (scrollTarget instanceof AbsListView) {
                AbsListView listView = (AbsListView) scrollTarget;
                // scrollListBy moves the list's items, whereas scrollBy would only shift the
                // view's own scroll position.
                listView.scrollListBy((int) v);
            } else {
                scrollTarget.scrollBy(0, (int) v);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        lastOffset = value;
    }
}
