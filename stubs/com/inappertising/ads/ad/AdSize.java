// Stand-in for the ad SDK's AdSize: only the sizes BannerUtils uses.
package com.inappertising.ads.ad;

public enum AdSize {
    SMART_BANNER,
    RECTANGLE_300x250
}
