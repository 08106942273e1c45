/*
 * Returns the vendor WindowExtensions only when the provider class is present and its
 * getWindowExtensions method checks out; otherwise it returns null. It first loads the provider
 * class through the given classLoader and loads it again as part of the validity test. Reflection
 * then requires the method to be public and to return the WindowExtensions class from that same
 * loader. Only after both checks pass is the provider called directly, and any Exception along the
 * way yields null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.window.ext

import androidx.window.reflection.ReflectionUtils
import androidx.window.extensions.WindowExtensions
import androidx.window.extensions.WindowExtensionsProvider
import java.lang.reflect.Modifier

class WindowExtensionsLoader(val classLoader: ClassLoader) {

    fun loadWindowExtensions(): WindowExtensions? {
        return try {
            // A missing class can surface as ClassNotFoundException or as NoClassDefFoundError;
            // the latter is an Error, which the outer Exception catch would not handle.
            val windowExtensionsProviderClass = try {
                classLoader.loadClass("androidx.window.extensions.WindowExtensionsProvider")
                true
            } catch (e: ClassNotFoundException) {
                false
            } catch (e: NoClassDefFoundError) {
                false
            }
            if (windowExtensionsProviderClass) {
                val hasValidVendorApiLevel = (try {
                    classLoader.loadClass("androidx.window.extensions.WindowExtensionsProvider")
                    true
                } catch (e: ClassNotFoundException) {
                    false
                } catch (e: NoClassDefFoundError) {
                    false
                }) && ReflectionUtils.validateReflection(
                    "WindowExtensionsProvider#getWindowExtensions is not valid"
                ) {
                    val method = classLoader.loadClass("androidx.window.extensions.WindowExtensionsProvider")
                        .getDeclaredMethod("getWindowExtensions")
                    method.returnType == classLoader.loadClass("androidx.window.extensions.WindowExtensions") &&
                        Modifier.isPublic(method.modifiers)
                }
                if (hasValidVendorApiLevel) {
                    WindowExtensionsProvider.getWindowExtensions()
                } else {
                    null
                }
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }
}
