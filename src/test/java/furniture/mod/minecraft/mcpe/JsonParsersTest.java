/*
 * Feeds hand-written JSON to both parsers. Page parsing is tried with two language codes and a
 * start number. Catalog parsing gets offers mixing good, self-referring and incomplete entries,
 * and also a null catalog.
 */
package furniture.mod.minecraft.mcpe;

import static org.junit.Assert.assertEquals;

import furniture.mod.minecraft.mcpe.model.CrossPromoOfferModel;
import furniture.mod.minecraft.mcpe.model.PagesModel;
import furniture.mod.minecraft.mcpe.model.SkinModel;
import furniture.mod.minecraft.mcpe.utils.JsonParser;
import furniture.mod.minecraft.mcpe.utils.JsonParserSkinModel;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JsonParsersTest {
    /**
     * Unquoted keys and single quotes are accepted by org.json's lenient tokenizer.
     */
    private static final String PAGE = "{pageNameEn: 'Best', pageNameRu: 'Лучшие', items: ["
            + "{imgName: 'a.png', itemTextEn: 'Knight', itemTextRu: 'Рыцарь', price: 10}]}";

    @Test
    public void parseJsonPicksTheLocaleFieldsAndFallsBackToEnglish() throws Exception {
        // Start 7 becomes the first skin's number; ru selects the Ru fields, while fr has none and
        // gets the En ones.
        PagesModel russian = JsonParserSkinModel.parseJSON(new JSONObject(PAGE), 7, "ru");
        PagesModel french = JsonParserSkinModel.parseJSON(new JSONObject(PAGE), 7, "fr");

        SkinModel skin = russian.getSkinModelList().get(0);
        assertEquals("Лучшие Рыцарь 7 a.png", russian.getPageName() + " " + skin.getItemText()
                + " " + skin.getNumberSkin() + " " + skin.getImgName());
        assertEquals("Best Knight", french.getPageName() + " " + french.getSkinModelList().get(0).getItemText());
    }

    @Test
    public void parseLinkModelKeepsOffersReadBeforeAMissingField() throws Exception {
        JSONObject catalog = new JSONObject("{applications: ["
                + "{name: 'Farm', icon: 'f.png', url: 'market://details?id=com.example.farm'},"
                + "{name: 'Self', icon: 's.png', url: 'market://details?id=furniture.mod.minecraft.mcpe'},"
                + "{name: 'Broken', icon: 'b.png'},"
                + "{name: 'Later', icon: 'l.png', url: 'market://details?id=com.example.later'}]}");

        List<CrossPromoOfferModel> offers = JsonParser.parseLinkModel(catalog, RuntimeEnvironment.getApplication());

        // Only Farm is kept. Self, which points at this app's own package, is not kept. Reading
        // stops at Broken, which lacks url, so Later is lost too.
        assertEquals(1, offers.size());
        assertEquals("Farm", offers.get(0).getApplicationName());
        // A null catalog yields an empty list, not null.
        assertEquals(0, JsonParser.parseLinkModel(null, RuntimeEnvironment.getApplication()).size());
    }
}
