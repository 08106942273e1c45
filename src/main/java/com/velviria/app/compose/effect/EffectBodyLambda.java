/*
 * Captures content, the enabled flag, change bits and a key, and on invoke passes them with the
 * given Composer to StatusBarEffect.
 */
package com.velviria.app.compose.effect;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

/** Lambda implementation for effect extension (StatusBarEffect). */
public final class EffectBodyLambda implements Function2 {
  public final Object content;
  public final boolean enabled;
  public final int changedBits;
  public final int key;
  public EffectBodyLambda(Object content, boolean enabled, int changedBits, int key) {
    this.content = content;
    this.enabled = enabled;
    this.changedBits = changedBits;
    this.key = key;
  }
  @Override
  public Object invoke(Object composer, Object changed) {
    Composer composerObj = (Composer) composer;
    // Only the Composer argument is used; changedBits is ORed with 1 and run through
    // updateChangedFlags on every call.
    EffectExpansionKt.StatusBarEffect(content, enabled, composerObj, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), key);
    return Unit.INSTANCE;
  }
}
