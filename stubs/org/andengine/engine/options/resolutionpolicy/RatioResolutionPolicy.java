/* Stand-in for AndEngine's RatioResolutionPolicy: the renderer would keep this aspect ratio; nothing
 * is rendered here. */
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {

	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
	}
}
