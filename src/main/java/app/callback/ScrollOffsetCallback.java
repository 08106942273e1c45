/*
 * Callback that receives a new offset plus header and footer ids.
 */
package app.callback;

@FunctionalInterface
public interface ScrollOffsetCallback {
    void onOffsetChanged(int offset, int headerId, int footerId);
}
