/*
 * A single static, assignable string shared across the process; it stays null until something sets
 * it.
 */
package app.pushsource;

/** Which push channel delivered the last handled message (e.g. "_友盟"). */
public final class PushSource {
    public static String current;
}
