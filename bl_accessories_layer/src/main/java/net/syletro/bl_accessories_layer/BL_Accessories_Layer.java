/*
 * Holds the mod id constant and an init hook whose only step is loading SlotConfig.
 */
package net.syletro.bl_accessories_layer;

import net.syletro.bl_accessories_layer.common.config.SlotConfig;

public final class BL_Accessories_Layer {

    public static final String MOD_ID = "bl_accessories_layer";

    public static void init() {
        SlotConfig.load();
    }
}
