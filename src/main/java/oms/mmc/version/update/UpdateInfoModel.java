/*
 * Read-only model filled by reflection. It has getters only, and the two size getters replace
 * non-positive values with defaults.
 */
package oms.mmc.version.update;

/**
 * The update check's answer (gson model); the dialog size falls back to 305 by 411.
 */
public final class UpdateInfoModel {
    private boolean hasUpdate;
    private int myself;
    private int guideType;
    /**
     * Under gson's default naming, these field names, spellings and underscores included, are the
     * JSON keys it matches, so renaming a field stops it from being filled.
     */
    private String appVerion;
    private String appTitle;
    private String appContent;
    private String appUrl;
    private String appBundle;
    private int type;
    private String background_url;
    private int width;
    private int height;

    public boolean isHasUpdate() { return hasUpdate; }
    public int isMyself() { return myself; }
    public int getGuideType() { return guideType; }
    public String getAppVerion() { return appVerion; }
    public String getAppTitle() { return appTitle; }
    public String getAppContent() { return appContent; }
    public String getAppUrl() { return appUrl; }
    public String getAppBundle() { return appBundle; }
    public int getType() { return type; }
    public String getBackground_url() { return background_url; }
    /**
     * An absent or zero width arrives as 0 and yields 305, while a sent 360 is returned as is.
     * Height works the same way with 411.
     */
    public int getWidthWidthDefault() { return width > 0 ? width : 305; }
    public int getHeightWidthDefault() { return height > 0 ? height : 411; }
}
