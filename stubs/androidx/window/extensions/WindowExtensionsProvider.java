// Stand-in for the OEM Window Extensions API (androidx.window.extensions.WindowExtensionsProvider),
// not the API itself: it acts as on a device without extensions, where asking for them throws.
package androidx.window.extensions;

public final class WindowExtensionsProvider {

    private WindowExtensionsProvider() {
    }

    public static WindowExtensions getWindowExtensions() {
        throw new UnsupportedOperationException("This device has no window extensions");
    }
}
