package androidx.compose.animation.core

/** Converts values of type [T] to animation vectors of type [V] and back. */
public interface TwoWayConverter<T, V : AnimationVector> {
  /** Converts a [T] to a [V]. */
  public val convertToVector: (T) -> V

  /** Converts a [V] back to a [T]. */
  public val convertFromVector: (V) -> T
}
