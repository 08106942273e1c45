/*
 * Inserts an invisible, non-drawing view as the first child of a parent and uses it to watch two
 * things. The first is changes to the parent's ColorDrawable background color, checked on each
 * configuration change. The second is window inset animations, through callbacks registered with
 * j0_2. For each tracked animation, it records which edges differ between two bounds, uses those
 * bits while the animation runs, and drops them when it ends. Each event is forwarded to every
 * InsetsListener in listeners, last added first.
 */
package app.ui.insets;

import android.content.res.Configuration;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.graphics.colorspace.n_2;
import androidx.core.view.j0_2;
import androidx.core.view.q0_2;
import androidx.core.view.u0_2;
import androidx.core.view.v0_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

import graphics.EdgeInsets;

/**
 * <p>
 * Helper that adds an invisible view to a parent, tracks the parent's background color
 * and the window insets animations on that view.
 * </p><p>
 * Changes are reported via the {@link InsetsListener} interface.
 * </p>
 */
public final class WindowInsetsHelper {

    public interface InsetsListener {

        void onInsetsChanged(EdgeInsets oldInsets, EdgeInsets newInsets);

        void onColorChanged();

        void onAnimationStart();

        void onProgress();

        void onAnimationEnd();

    }

    public EdgeInsets insets;

    /**
     * The chained assignment starts both insets and lastInsets at EdgeInsets.NONE.
     */
    public EdgeInsets lastInsets = insets = EdgeInsets.NONE;

    public final ArrayList<InsetsListener> listeners = new ArrayList<>();

    /**
     * Last seen background color; it is 0 whenever the background is not a ColorDrawable, so
     * switching between such a background and a fully transparent color is not reported.
     */
    public int backgroundColor;

    public final View insetsView;

    public WindowInsetsHelper(ViewGroup parent) {
        Drawable background = parent.getBackground();
        backgroundColor = background instanceof ColorDrawable ?
                ((ColorDrawable) background).getColor() : 0;
        insetsView = new View(parent.getContext()) {
            @Override
            public final void onConfigurationChanged(Configuration newConfig) {
                ArrayList<InsetsListener> liss = listeners;
                Drawable background = parent.getBackground();
                int newBackgroundColor = background instanceof ColorDrawable ?
                        ((ColorDrawable) background).getColor() : 0;
                if (backgroundColor != newBackgroundColor) {
                    backgroundColor = newBackgroundColor;
                    // Walking from the end keeps the loop valid if a listener removes itself
                    // during its callback.
                    for (int i = liss.size() - 1; i >= 0; i--) {
                        liss.get(i).onColorChanged();
                    }
                }
            }
        };
        // The view only carries callbacks, so it is marked as drawing nothing.
        insetsView.setWillNotDraw(true);

        final n_2 proxyListener = new n_2(9, this);
        WeakHashMap<View, q0_2> animatorMap = j0_2.a;
        j0_2.d_2.l(insetsView, proxyListener);
        j0_2.s(insetsView, new u0_2.b_2(0) {
            public final HashMap<u0_2, Integer> flagsByAnimation = new HashMap<>();

            @Override
            public final u0_2.a_2 d(u0_2 animation,
                                    u0_2.a_2 bounds) {
                // The same 0x207 mask test is used here and in b and a, so only animations that
                // get flags also get start and end callbacks.
                if ((animation.a.d() & 0x207) != 0) {
                    EdgeInsets upper = bounds.b;
                    EdgeInsets lower = bounds.a;
                    // Sets one bit per differing edge; for example, bounds that differ only in
                    // bottom give flags 8 (DIFF_FLAG_BOTTOM).
                    int flags =
                            (upper.left != lower.left ? DIFF_FLAG_LEFT : 0) |
                                    (upper.top != lower.top ? DIFF_FLAG_TOP : 0) |
                                    (upper.right != lower.right ? DIFF_FLAG_RIGHT : 0) |
                                    (upper.bottom != lower.bottom ? DIFF_FLAG_BOTTOM : 0);
                    flagsByAnimation.put(animation, flags);
                }
                return bounds;
            }

            @Override
            public final void b(u0_2 animation) {
                ArrayList<InsetsListener> liss = listeners;
                if ((animation.a.d() & 0x207) != 0) {
                    for (int i = liss.size() - 1; i >= 0; i--) {
                        liss.get(i).onAnimationStart();
                    }
                }
            }

            @Override
            public final v0_2 c(v0_2 insets,
                                List<u0_2> anims) {
                ArrayList<InsetsListener> liss = listeners;
                // Each edge of interp stays 1 unless a running animation with flags has that edge
                // bit, in which case it takes anim.a.a() of that animation; with two such
                // animations, the one earlier in anims is applied last and wins.
                RectF interp = new RectF(1, 1, 1, 1);
                for (int i = anims.size() - 1; i >= 0; i--) {
                    u0_2 anim = anims.get(i);
                    Integer flags = flagsByAnimation.get(anim);
                    if (flags != null) {
                        float value = anim.a.a();
                        if ((flags & DIFF_FLAG_LEFT) != 0) interp.left = value;
                        if ((flags & DIFF_FLAG_TOP) != 0) interp.top = value;
                        if ((flags & DIFF_FLAG_RIGHT) != 0) interp.right = value;
                        if ((flags & DIFF_FLAG_BOTTOM) != 0) interp.bottom = value;
                    }
                }
                EdgeInsets.combine(insets.a.g(519), insets.a.g(64));
                for (int i = liss.size() - 1; i >= 0; i--) {
                    liss.get(i).onProgress();
                }
                return insets;
            }

            @Override
            public final void a(u0_2 animation) {
                ArrayList<InsetsListener> liss = listeners;
                if ((animation.a.d() & 0x207) != 0) {
                    // Removing the entry keeps flagsByAnimation from holding animations that have
                    // ended.
                    flagsByAnimation.remove(animation);
                    for (int i = liss.size() - 1; i >= 0; i--) {
                        liss.get(i).onAnimationEnd();
                    }
                }
            }
        });
        // Index 0 makes it the first child, drawn beneath the parent's other children.
        parent.addView(insetsView, 0);
    }

    /**
     * These are distinct single bits, so the edge flags can be combined with OR and tested with
     * AND.
     */
    private static final int DIFF_FLAG_LEFT = 1 << 0;
    private static final int DIFF_FLAG_TOP = 1 << 1;
    private static final int DIFF_FLAG_RIGHT = 1 << 2;
    private static final int DIFF_FLAG_BOTTOM = 1 << 3;

}
