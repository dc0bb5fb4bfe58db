/*
 * Client startup hook that calls AccessoriesClientCompat.disableDefaultRendering only when a mod
 * with id "accessories" is loaded; otherwise it does nothing.
 */
package net.syletro.bl_accessories_layer.fabric;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.syletro.bl_accessories_layer.common.compat.accessories.AccessoriesClientCompat;

public final class BL_Accessories_LayerFabricClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // Without this guard, the compat class would be reached even when that mod is absent.
        if (FabricLoader.getInstance().isModLoaded("accessories")) {
            AccessoriesClientCompat.disableDefaultRendering();
        }
    }
}
