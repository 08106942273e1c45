/*
 * A mutable static holder; appId stays empty until the app assigns it.
 */
package config;

/**
 * App-wide settings shared by the SDK parts; appId is the product id sent with update checks.
 */
public final class AppConfig {
    public static String appId = "";
}
