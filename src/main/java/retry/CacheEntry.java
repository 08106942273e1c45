/*
 * A Volley retry policy built from a caller-chosen initial timeout and retry count, with the
 * library's default backoff multiplier.
 */
package retry;

import com.android.volley.DefaultRetryPolicy;

/**
 * A request's retry policy: the socket timeout and how many retries; timeoutMs stays readable.
 */
public final class CacheEntry extends DefaultRetryPolicy {
    public final int timeoutMs;

    public CacheEntry(int timeoutMs, int maxRetries) {
        super(timeoutMs, maxRetries, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        this.timeoutMs = timeoutMs;
    }
}
