/*
 * Its setters mirror NewController's own, and getNewController exposes the instance for isNew,
 * markSeen and draw.
 */
package oms.mmc.widget;

import android.graphics.drawable.Drawable;

/** A view that carries a NewController "new" marker. */
public interface NewControllerInterface {

    NewController getNewController();

    void setNewDrawable(Drawable newDrawable);

    void setNewDrawableResource(int resId);

    void setNewGravity(int gravity);

    void setNewKey(String key);
}
