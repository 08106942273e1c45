// Stand-in for the OEM Window Extensions API (androidx.window.extensions.area.WindowAreaComponent),
// not the API itself. This app only names the type; no instance exists without extensions.
package androidx.window.extensions.area;

/**
 * Declares nothing in this stub; the real interface declares methods for rear-display areas.
 */
public interface WindowAreaComponent {
}
