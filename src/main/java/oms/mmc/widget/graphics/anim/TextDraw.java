/*
 * Draws a block of text as a transformable item. The text is laid out in a StaticLayout whose
 * width and height give the item's size, and draw applies the inherited matrix before painting it.
 * Changing the text size rebuilds the layout.
 */
package oms.mmc.widget.graphics.anim;

import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public class TextDraw extends MatrixDraw {

	private StaticLayout staticLayout;
	private TextPaint textPaint = new TextPaint();

	public TextDraw(String text) {
		setText(text);
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.save();
		canvas.concat(getMatrix());
		staticLayout.draw(canvas);
		canvas.restore();
	}

	@Override
	public float getWidth() {
		return (float) staticLayout.getWidth();
	}

	@Override
	public float getHeight() {
		return (float) staticLayout.getHeight();
	}

	public CharSequence getText() {
		return staticLayout.getText();
	}

	public void setText(CharSequence text) {
		// The width is the text's measured desired width with the current paint, so lines break
		// only at explicit newlines. A spacing multiplier of 1 and an extra of 0 keep the default
		// line height.
		staticLayout = new StaticLayout(text, textPaint, (int) Layout.getDesiredWidth(text, textPaint), Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
	}

	public void setTextSize(float textSize) {
		textPaint.setTextSize(textSize);
		setText(getText());
	}

	public void setTextColor(int color) {
		textPaint.setColor(color);
	}

	public float getEPositionX() {
		float[] pts = { 0, 0 };
		getPositionWithPoint(pts);
		return pts[0];
	}

	public float getEPositionY() {
		float[] pts = { 0, 0 };
		getPositionWithPoint(pts);
		return pts[1];
	}

	public void setEPositionX(float ex) {
		// The E position sits half the size before the center: with width 100, setEPositionX(20)
		// puts the center x at 70.
		setCPositionX(ex + getWidth() / 2f);
	}

	public void setEPositionY(float ey) {
		setCPositionY(ey + getHeight() / 2f);
	}

}
