/*
 * Glide cache key that extends another key's digest with a version number, so bumping the version
 * changes the disk key while the wrapped key stays the same.
 */
package app.signature;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Util;

/**
 * A signature that combines a version number with another key.
 */
public final class VersionedSignature implements Key {
    public final int version;
    public final Key key;

    public VersionedSignature(int version, Key key) {
        this.version = version;
        this.key = key;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        key.updateDiskCacheKey(messageDigest);

        // Written after the wrapped key as four big-endian bytes, so version 2 adds 00 00 00 02;
        // reordering the two updates would change every existing key.
        messageDigest.update(
                ByteBuffer.allocate(4).putInt(version).array());
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof VersionedSignature) {
            VersionedSignature other = (VersionedSignature) o;
            return this.version == other.version && this.key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(version, key.hashCode());
    }
}
