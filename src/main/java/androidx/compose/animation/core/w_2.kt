package androidx.compose.animation.core

/** Supplies an [e2_2] for values of type [T]. */
public interface w_2<T> {
  public fun a(): e2_2
}
