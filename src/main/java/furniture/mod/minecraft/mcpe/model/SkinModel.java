/*
 * Value holder set once by its constructor; only getters follow, so no field changes after
 * construction, and Serializable lets an instance go into a Bundle or Intent extra.
 */
package furniture.mod.minecraft.mcpe.model;

import java.io.Serializable;

/**
 * One skin of a page, filled by JsonParserSkinModel. A price of 0 marks a free skin.
 */
public class SkinModel implements Serializable {
    private String iconPath;
    private String linkUrl;
    private String imgName;
    /**
     * Kept as text because the adapter hands it straight to TextView.setText, which would take an
     * int as a resource id.
     */
    private String numberSkin;
    private String itemText;
    private int price;

    public SkinModel(String iconPath, String linkUrl, String imgName, String numberSkin, String itemText, int price) {
        this.iconPath = iconPath;
        this.linkUrl = linkUrl;
        this.imgName = imgName;
        this.numberSkin = numberSkin;
        this.itemText = itemText;
        this.price = price;
    }

    public String getIconPath() {
        return iconPath;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getImgName() {
        return imgName;
    }

    public String getNumberSkin() {
        return numberSkin;
    }

    public String getItemText() {
        return itemText;
    }
}
