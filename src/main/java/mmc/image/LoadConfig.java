/*
 * A mutable holder of three load options. A new instance has them all off (false, false, 0), which
 * means a plain load; an ImageLoader reads them after setLoadConfig.
 */
package mmc.image;

/**
 * Options for the next URL load of an ImageLoader: rounded corners (radius in px, 0 for the
 * loader's default) and whether the image is centre-cropped first.
 */
public class LoadConfig {
    private boolean loadToCorner;
    private boolean fitCenterCrop;
    private int cornerRadius;

    public boolean isLoadToCorner() {
        return loadToCorner;
    }

    public void setLoadToCorner(boolean loadToCorner) {
        this.loadToCorner = loadToCorner;
    }

    public boolean isFitCenterCrop() {
        return fitCenterCrop;
    }

    public void setFitCenterCrop(boolean fitCenterCrop) {
        this.fitCenterCrop = fitCenterCrop;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }
}
