/*
 * Loads a Glide module by class name through reflection. It resolves the class, calls its
 * no-argument constructor and checks that the result is a GlideModule. A missing class becomes
 * IllegalArgumentException. Any reflective failure during construction, and any object of the
 * wrong type, becomes RuntimeException, so a caller gets either a module or an unchecked
 * exception.
 */
package app.glide;

import com.bumptech.glide.module.GlideModule;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

@Deprecated
public final class GlideModuleLoader {

    public static GlideModule loadModule(String moduleClassName) {
        Class<?> manifestClass;

        try {
            manifestClass = Class.forName(moduleClassName);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
        }

        Object module = null;

        try {
            // getDeclaredConstructor also finds a non-public no-argument constructor, but
            // newInstance still throws IllegalAccessException if that constructor is not
            // accessible.
            Constructor<?> ctor = manifestClass.getDeclaredConstructor();
            module = ctor.newInstance();
        } catch (InstantiationException e) {
            reportLoadFailure(manifestClass, e);
        } catch (IllegalAccessException e) {
            reportLoadFailure(manifestClass, e);
        } catch (NoSuchMethodException e) {
            reportLoadFailure(manifestClass, e);
        } catch (InvocationTargetException e) {
            reportLoadFailure(manifestClass, e);
        }

        if (!(module instanceof GlideModule)) {
            throw new RuntimeException("Expected instanceof GlideModule, but found: " + module);
        }
        return (GlideModule) module;
    }

    // 总是抛出 RuntimeException
    public static void reportLoadFailure(Class<?> manifestClass, ReflectiveOperationException e) {
        throw new RuntimeException("Unable to instantiate GlideModule implementation for " + manifestClass, e);
    }
}
