/*
 * Holds one process-wide instance, created when the class loads; callers read and replace its
 * public fields directly, with no locking around the map or the handler.
 */
package app.registry;

import java.util.HashMap;
import java.util.Map;

import kotlin.reflect.p_2;

/**
 * Shared registry of the launch page: callbacks closed when the page finishes, and the action
 * handler its tap hands to AppActionRouter.
 */
public final class CloseableRegistry {
    private static final CloseableRegistry INSTANCE = new CloseableRegistry();

    /** Keyed by owner; values are Callback (raw, as the launch page reads the entries). */
    public final Map callbacks = new HashMap();
    /** The shared action handler, made on first use. */
    public app.action.ActionHandler reflection;

    public static CloseableRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * Entries in callbacks implement this; close gets no argument, so each entry carries whatever
     * state it needs.
     */
    public interface Callback {
        void close();
    }
}
