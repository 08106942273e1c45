// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer.SVGACallback), not the library itself:
// only the end of an animation is reported.
package com.opensource.svgaplayer;

/**
 * Only onFinished exists here; the library's callback also has onPause, onRepeat and onStep.
 */
public interface SVGACallback {
    void onFinished();
}
