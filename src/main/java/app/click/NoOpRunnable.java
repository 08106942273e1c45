package app.click;

/**
 * No op none runnable
 */
public final class NoOpRunnable implements Runnable {

    /**
     * Does nothing; use it wherever a non-null Runnable is required.
     */
    @Override
    public void run() {

    }
}
