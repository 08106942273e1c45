/*
 * Abstract base whose initialize hook does nothing unless a subclass overrides it.
 */
package app.glide;

public abstract class ModuleBase {
    public void initialize() {
    }
}
