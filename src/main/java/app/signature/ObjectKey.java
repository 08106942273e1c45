/*
 * Wraps an object as a Glide cache key: its toString bytes in Key.CHARSET feed the disk cache
 * digest, while equals and hashCode delegate to the wrapped object.
 */
package app.signature;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

/**
 * A basic implementation of key that uses only the {@link #equals(Object)}, {@link #hashCode()},
 * and {@link Object#toString()} methods of an object to generate a unique ID for an object.
 */
public final class ObjectKey implements Key {

    public final Object object;

    public ObjectKey(Object object) {
        // Null is rejected up front, so the other methods can dereference object without checks.
        com.bumptech.glide.util.Preconditions.checkNotNull(object, "Argument must not be null");
        this.object = object;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Two objects that are equal but print differently yield different disk keys, so toString
        // must be stable.
        messageDigest.update(object.toString().getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            return object.equals(other.object);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{"
                + "object=" + object
                + '}';
    }
}
