package app.signature;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import app.key.SignatureKey;
import app.util.HashUtil;

/**
 * A signature that combines a version number with another key.
 */
public final class VersionedSignature implements SignatureKey {
    public final int version;
    public final SignatureKey key;

    public VersionedSignature(int version, SignatureKey key) {
        this.version = version;
        this.key = key;
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        key.updateDigest(messageDigest);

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
        return HashUtil.hashCode(version, key);
    }
}
