/*
 * Adds no behaviour: context and orientation pass straight to the support class, which draws the
 * divider.
 */
package furniture.mod.minecraft.mcpe.utils;

import android.content.Context;

/**
 * The support library's divider under the project's name.
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
