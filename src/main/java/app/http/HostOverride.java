/*
 * Rewrites a request url to the server named by the system property in PROPERTY. The property is
 * read on every call, so a change applies from the next request. If either the property or the url
 * fails to parse, the url is returned untouched instead of throwing.
 */
package app.http;

import okhttp3.HttpUrl;

/**
 * The one switch that points the app at another server: when the system property
 * {@code heartlandx.server} (e.g. {@code http://127.0.0.1:8080}) is set, every request url keeps
 * its path and query but takes that scheme, host and port. Unset, the app's own hosts are used.
 */
public final class HostOverride {
    public static final String PROPERTY = "heartlandx.server";

    public static String apply(String url) {
        String server = System.getProperty(PROPERTY);
        HttpUrl base = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
        HttpUrl target = base == null || url == null ? null : HttpUrl.parse(url);
        if (target == null) return url;
        // base.port() is the explicit port or the scheme's default, so a property without a port
        // sends requests to 80 for http or 443 for https.
        return target.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build().toString();
    }
}
