/*
 * Four constants, FIRST to FOURTH, whose ordinals run from 0 to 3.
 */
package furniture.mod.minecraft.mcpe.enumerations;

public enum HomeTypeBlock {

    FIRST,
    SECOND,
    THIRD,
    FOURTH
}
