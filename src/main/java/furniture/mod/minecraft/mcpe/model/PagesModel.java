/*
 * Pairs a page name with its list of SkinModel items; JsonParserSkinModel fills one through the
 * no-arg constructor and the setters. Serializing it succeeds only if the list and its elements
 * are serializable too.
 */
package furniture.mod.minecraft.mcpe.model;

import java.io.Serializable;
import java.util.List;

public class PagesModel implements Serializable{

    private String pageName;
    private List<SkinModel> skinModelList;

    /**
     * Leaves both fields null until the setters run.
     */
    public PagesModel(){}

    public PagesModel(String pageName, List<SkinModel> skinModelList) {
        this.pageName = pageName;
        this.skinModelList = skinModelList;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public List<SkinModel> getSkinModelList() {
        return skinModelList;
    }

    public void setSkinModelList(List<SkinModel> skinModelList) {
        this.skinModelList = skinModelList;
    }
}
