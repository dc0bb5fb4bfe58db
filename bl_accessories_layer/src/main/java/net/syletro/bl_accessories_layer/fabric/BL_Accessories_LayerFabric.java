/*
 * Fabric entry point: when Fabric calls onInitialize, it runs the shared
 * BL_Accessories_Layer.init, so the slot configuration gets loaded.
 */
package net.syletro.bl_accessories_layer.fabric;

import net.fabricmc.api.ModInitializer;
import net.syletro.bl_accessories_layer.BL_Accessories_Layer;

public final class BL_Accessories_LayerFabric implements ModInitializer {

    @Override
    public void onInitialize() {
        BL_Accessories_Layer.init();
    }
}
