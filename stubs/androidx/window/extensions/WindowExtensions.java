// Stand-in for the OEM Window Extensions API (androidx.window.extensions.WindowExtensions), not the
// API itself. This app only names the type.
package androidx.window.extensions;

/**
 * Declares nothing in this stub; the real interface declares the vendor API level and getters for
 * its components.
 */
public interface WindowExtensions {
}
