// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer.SVGADynamicEntity), not the library
// itself: the stand-in replaces no images or texts, so it holds nothing.
package com.opensource.svgaplayer;

public class SVGADynamicEntity {
}
