/*
 * Lifecycle observer that runs the latest callback held in a Compose State each time its owner
 * reaches ON_RESUME.
 */
package com.velviria.app.compose.effect;

import androidx.compose.runtime.State;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function0;

public final class LifecycleResumeObserver implements LifecycleEventObserver {
  public final State callbackState;

  public LifecycleResumeObserver(State callbackState) {
    this.callbackState = callbackState;
  }

  @Override
  public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
    // The State is read per event, so the newest callback runs; every other event is ignored.
    if (event == Lifecycle.Event.ON_RESUME) {
      ((Function0) callbackState.getValue()).invoke();
    }
  }
}
