/*
 * Supplies a view's outline from a Chip's drawable: getOutline copies the chip drawable's outline,
 * or sets the outline alpha to zero when the chip has no drawable.
 */
package chip.outline;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

public final class ChipOutlineProvider extends ViewOutlineProvider {

  public final Chip chip;

  public ChipOutlineProvider(Chip chip) {
    this.chip = chip;
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  @Override
  public void getOutline(View view, Outline outline) {
    if (chip.getChipDrawable() != null) {
      chip.getChipDrawable().getOutline(outline);
    } else {
      // With no drawable to copy, alpha 0 makes the outline fully transparent, so the shadow it
      // casts is invisible.
      outline.setAlpha(0.0f);
    }
  }
}
