package app.signature;

import java.security.MessageDigest;

import app.key.SignatureKey;

/**
 * A placeholder signature that doesn't affect the generated cache key.
 */
public final class EmptySignature implements SignatureKey {

    public static final EmptySignature EMPTY = new EmptySignature();

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        // Do nothing.
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
