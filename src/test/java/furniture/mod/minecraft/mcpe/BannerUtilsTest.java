/*
 * Checks both BannerUtils builders by flattening each AdParameters into one line and comparing it
 * with a template. The banner builder must give r_game and SMART_BANNER, and the 300 builder
 * rr_game and RECTANGLE_300x250, with all other keys the same.
 */
package furniture.mod.minecraft.mcpe;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.inappertising.ads.ad.AdParameters;

import furniture.mod.minecraft.mcpe.utils.BannerUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BannerUtilsTest {

    private static String describe(AdParameters p) {
        return p.getAppKey() + " " + p.getAffId() + " " + p.getPlacementKey() + " " + p.getPublisherId()
                + " " + p.getMarket() + " " + p.isScaleToFit() + " " + p.getSize();
    }

    @Test
    public void adParamsCarryTheAppKeysPlacementAndSize() {
        Context context = RuntimeEnvironment.getApplication();
        // The first %s is the placement key and the second the size, printed by the enum
        // constant's name.
        String keys = "placeholder_app_key placeholder_aff_id %s placeholder_user_id placeholder_market true %s";

        assertEquals(String.format(keys, "r_game", "SMART_BANNER"), describe(BannerUtils.getAdParams(context)));
        assertEquals(String.format(keys, "rr_game", "RECTANGLE_300x250"), describe(BannerUtils.getAdParams300(context)));
    }
}
