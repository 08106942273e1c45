/*
 * Unchecked exception built from a message, a cause or both, so a caller can wrap a checked
 * failure and rethrow it without declaring it.
 */
package com.sj.heartlandx.service.utils;

public class ReflectUtils$ReflectException extends RuntimeException {

    private static final long serialVersionUID = 858774075258496016L;

    public ReflectUtils$ReflectException(String message) {
        super(message);
    }

    public ReflectUtils$ReflectException(String message, Throwable cause) {
        super(message, cause);
    }

    public ReflectUtils$ReflectException(Throwable cause) {
        super(cause);
    }
}
