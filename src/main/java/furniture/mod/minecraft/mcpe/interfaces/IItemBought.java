/*
 * Declares one callback, onItemBought, which receives an int position.
 */
package furniture.mod.minecraft.mcpe.interfaces;

public interface IItemBought {
    void onItemBought(int position);
}
