/*
 * Captures SystemClock.elapsedRealtime, which counts milliseconds since boot, once at
 * construction, next to a fixed SECONDS unit.
 */
package app.tracking2;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

public final class Timestamp {

	public final long startTime;
	public final TimeUnit timeUnit;

	public Timestamp() {
		this.timeUnit = TimeUnit.SECONDS;
		this.startTime = SystemClock.elapsedRealtime();
	}
}
