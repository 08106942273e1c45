// Stand-in for the OEM Window Extensions API (androidx.window.extensions.layout.WindowLayoutComponent),
// not the API itself. This app only names the type; no instance exists without extensions.
package androidx.window.extensions.layout;

/**
 * Declares nothing in this stub; the real interface declares methods to add and remove layout-info
 * listeners.
 */
public interface WindowLayoutComponent {
}
