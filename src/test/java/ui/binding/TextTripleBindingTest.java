/*
 * Inflates the app_binder_record_purchased layout with a null parent and attachToRoot false, then
 * builds TextTripleBinding straight from that root view. It checks that the root and all three
 * views come back through the binding and show the given strings unchanged, and that nothing is
 * left pending after the binding has run.
 */
package ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;

import com.sj.heartlandx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** app_binder_record_purchased through its binding: tags mapped, texts written, tags cleared. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TextTripleBindingTest {
  @Test
  public void bindsTheThreeTexts() {
    View root = LayoutInflater.from(RuntimeEnvironment.getApplication())
        .inflate(R.layout.app_binder_record_purchased, null, false);
    // A null DataBindingComponent is passed, so the binding is built from the root view alone.
    TextTripleBinding binding = new TextTripleBinding(null, root);
    binding.setTitleText("2024-05-01");
    binding.setSubtitleText("1");
    binding.setDateText("Love reading");
    // The setters only record values; executePendingBindings applies them now on the calling
    // thread instead of on the next frame.
    binding.executePendingBindings();

    assertSame(root, binding.getRoot());
    assertEquals("2024-05-01", binding.titleView.getText().toString());
    assertEquals("1", binding.subtitleView.getText().toString());
    assertEquals("Love reading", binding.dateView.getText().toString());
    assertNull(binding.titleView.getTag());
    assertNull(root.getTag());
    assertFalse(binding.hasPendingBindings());
  }
}
