// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer.SVGAVideoEntity), not the library itself:
// a parsed animation with no frames, keeping only its cache key and source size.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    public final String cacheKey;
    public final int byteCount;

    public SVGAVideoEntity(String cacheKey, int byteCount) {
        this.cacheKey = cacheKey;
        this.byteCount = byteCount;
    }
}
