/*
 * Holds one cross-promotion entry as three mutable strings: a name, an image path and a URL. The
 * constructor sets all three, and each has its own getter and setter. JsonParser creates instances
 * from the catalog JSON, and Serializable lets instances pass through Java serialization.
 */
package furniture.mod.minecraft.mcpe.model;

import java.io.Serializable;

public class CrossPromoOfferModel implements Serializable {
    private String mApplicationName;
    private String mApplicationImagePath;
    private String mApplicationUrl;

    public CrossPromoOfferModel(String applicationName, String applicationImagePath, String applicationUrl) {
        mApplicationName = applicationName;
        mApplicationImagePath = applicationImagePath;
        mApplicationUrl = applicationUrl;
    }

    public String getApplicationUrl() {
        return mApplicationUrl;
    }

    public void setApplicationUrl(String applicationUrl) {
        mApplicationUrl = applicationUrl;
    }

    public String getApplicationImagePath() {
        return mApplicationImagePath;
    }

    /**
     * The value passed as applicationIconUrl becomes the image path returned by
     * getApplicationImagePath.
     */
    public void setApplicationImagePath(String applicationIconUrl) {
        mApplicationImagePath = applicationIconUrl;
    }

    public String getApplicationName() {
        return mApplicationName;
    }

    public void setApplicationName(String applicationName) {
        mApplicationName = applicationName;
    }
}
