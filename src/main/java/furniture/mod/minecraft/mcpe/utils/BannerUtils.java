/*
 * Builds ad request parameters for the inappertising SDK from the string resources app_key,
 * aff_id, user_id and market. The two factory methods differ only in placement key and size: a
 * smart banner under "r_game" and a 300x250 rectangle under "rr_game". Both scale the ad to fit.
 */
package furniture.mod.minecraft.mcpe.utils;

import android.content.Context;

import com.inappertising.ads.ad.AdParameters;
import com.inappertising.ads.ad.AdParametersBuilder;
import com.inappertising.ads.ad.AdSize;

import furniture.mod.minecraft.mcpe.R;

public class BannerUtils {

    public static AdParameters getAdParams(Context context) {
        return new AdParametersBuilder()
                .setAppKey(context.getString(R.string.app_key))
                .setAffId(context.getString(R.string.aff_id))
                .setPlacementKey("r_game")
                .setPublisherId(context.getString(R.string.user_id))
                .setMarket(context.getString(R.string.market))
                .setScaleToFit(true)
                .setSize(AdSize.SMART_BANNER)
                .build();
    }

    /**
     * Uses the same identifiers as getAdParams, so a change to those resource strings affects both
     * ad sizes.
     */
    public static AdParameters getAdParams300(Context context) {
        return new AdParametersBuilder()
                .setAppKey(context.getString(R.string.app_key))
                .setAffId(context.getString(R.string.aff_id))
                .setPlacementKey("rr_game")
                .setPublisherId(context.getString(R.string.user_id))
                .setMarket(context.getString(R.string.market))
                .setScaleToFit(true)
                .setSize(AdSize.RECTANGLE_300x250)
                .build();
    }

}
