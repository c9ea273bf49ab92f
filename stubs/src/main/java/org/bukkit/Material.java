// Stand-in for the Paper API: only the materials the plug-in, its shop.yml and the stand-in's world use.
package org.bukkit;

import org.bukkit.block.data.BlockData;

public enum Material {
    AIR, STONE, LIGHT_BLUE_STAINED_GLASS, BARRIER, ENDER_PEARL, AMETHYST_CLUSTER, DIAMOND, GOLDEN_APPLE, EXPERIENCE_BOTTLE;

    public BlockData createBlockData() {
        return new BlockData(this);
    }
}
