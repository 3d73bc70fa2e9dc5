/*
 * One process-wide static list: offer taps append to it, duplicates included, and each new process
 * starts with it empty.
 */
package furniture.mod.minecraft.mcpe.activities;

import java.util.ArrayList;
import java.util.List;

/**
 * Packages of the cross-promo offers the user opened; AppInstallingReceiver tracks their installs.
 */
public class CrossreferActivity {
    public static List<String> packageNames = new ArrayList<>();
}
