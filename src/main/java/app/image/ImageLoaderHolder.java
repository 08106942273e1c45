/*
 * Lazy singleton: instance is created when InstanceHolder is first used, and loader stays null
 * until it is assigned.
 */
package app.image;

import mmc.image.GlideImageLoader;

public final class ImageLoaderHolder {

    public static final class InstanceHolder {
        public static final ImageLoaderHolder instance = new ImageLoaderHolder();
    }

    public GlideImageLoader loader;
}
