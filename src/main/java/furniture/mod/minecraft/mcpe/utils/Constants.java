/*
 * Shared values: the cross-promo catalog URL, key strings, item type ids, prices, image loader
 * display options and home block titles. As interface fields, all of them are implicitly public,
 * static and final.
 */
package furniture.mod.minecraft.mcpe.utils;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public interface Constants {

    String JSON_CROSS_PROMO_LINK = "http://catalog.example/crosspromo_catalog.json";

    String APP_NAME = "application_name";
    String DOWNLOAD_DIR_SKINS = "Minecraft";
    String GETTING_COINS = "GETTING_COINS";
    String SPENDING_COINS_LIST = "SPENDING_COINS_LIST";
    String SPENDING_COINS_PROMO = "SPENDING_COINS_PROMO";
    String SPENDING_COINS_PAGES = "SPENDING_COINS_PAGES";

    int ITEM_BUTTON_GET_ALL_SKINS = 8;
    int ITEM_NATIVE = 12;

    int PRICE_FOR_SKINS = 10;
    int PRICE_FOR_MAPS = 30;
    int PRICE_FOR_MODS = 40;
    int PRICE_FOR_ALL_CONTENT = 50;

    String PAGES_LIST = "pages_list";

    /**
     * Caches images in memory and on disk and fades them in over 1500 ms when they load from
     * network or disk, but not from memory. It applies EXIF orientation and decodes to RGB_565,
     * two bytes per pixel with no alpha.
     */
    DisplayImageOptions optionsCustomProgress = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheInMemory()
            .displayer(new FadeInBitmapDisplayer(1500, true, true, false))
            .cacheOnDisk(true)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    /**
     * Four titles, as many as HomeTypeBlock has constants; HOME_BLOCK_LIST_RU holds the Russian
     * titles in the same order.
     */
    String[] HOME_BLOCK_LIST = {
            "Main characters",
            "Unusual",
            "Popular",
            "Best"
    };

    String[] HOME_BLOCK_LIST_RU = {
            "Главные герои",
            "Необычные",
            "Популярные",
            "Лучшие"
    };

}
