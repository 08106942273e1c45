/*
 * Names only _all, which the data-binding library fixes at 0.
 */
package com.sj.heartlandx;

/**
 * Data-binding variable ids of the app module. Bindings refer by name only to _all, the id that
 * reports a change of every property; their own variables are notified by number.
 */
public class BR {
  public static final int _all = 0;
}
