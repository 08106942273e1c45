/*
 * Holds the arguments of one StatusBarEffect call and replays that call each time it is invoked
 * with a Composer, returning Unit.
 */
package com.velviria.app.compose.effect;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

/** Lambda implementation for effect extension; bridges composer and calls the Kotlin top-level function. */
public final class EffectBodyCopyLambda implements Function2 {
  public final Object content;
  public final boolean enabled;
  public final int changedBits;
  public final int key;
  public EffectBodyCopyLambda(Object content, boolean enabled, int changedBits, int key) {
    this.content = content;
    this.enabled = enabled;
    this.changedBits = changedBits;
    this.key = key;
  }
  @Override
  public Object invoke(Object composer, Object changed) {
    Composer composerObj = (Composer) composer;
    // The second invoke argument is ignored; the stored bits get bit 0 set before
    // updateChangedFlags adjusts them, and key goes through unchanged.
    EffectExpansionKt.StatusBarEffect(content, enabled, composerObj, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), key);
    return Unit.INSTANCE;
  }
}
