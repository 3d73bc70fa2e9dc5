// Stand-in for the ad SDK's AdParameters: holds what AdParametersBuilder was given.
package com.inappertising.ads.ad;

public class AdParameters {
    String appKey;
    String affId;
    String placementKey;
    String publisherId;
    String market;
    boolean scaleToFit;
    AdSize size;

    public String getAppKey() {
        return appKey;
    }

    public String getAffId() {
        return affId;
    }

    public String getPlacementKey() {
        return placementKey;
    }

    public String getPublisherId() {
        return publisherId;
    }

    public String getMarket() {
        return market;
    }

    public boolean isScaleToFit() {
        return scaleToFit;
    }

    public AdSize getSize() {
        return size;
    }
}
