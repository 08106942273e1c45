/*
 * A Button that hands extra drawing to a NewController: draw first paints the normal button, then
 * passes the canvas and this view to the controller so its output sits on top. Each setter
 * forwards the drawable, gravity or key to the controller and calls invalidate so the next draw
 * uses it.
 */
package oms.mmc.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

public class NewButton extends Button implements NewControllerInterface {

	private NewController mNewController;

	public NewButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		mNewController = new NewController(context, attrs);
	}

	public NewButton(Context context) {
		super(context);
		mNewController = new NewController(context);
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		mNewController.draw(canvas, this);
	}

	public NewController getNewController() {
		return mNewController;
	}

	public void setNewDrawable(Drawable newDrawable) {
		mNewController.setNewDrawable(newDrawable);
		invalidate();
	}

	public void setNewDrawableResource(int resId) {
		mNewController.setNewDrawable(resId);
		invalidate();
	}

	public void setNewGravity(int gravity) {
		mNewController.setGravity(gravity);
		invalidate();
	}

	public void setNewKey(String key) {
		mNewController.setNewKey(key);
		invalidate();
	}
}
