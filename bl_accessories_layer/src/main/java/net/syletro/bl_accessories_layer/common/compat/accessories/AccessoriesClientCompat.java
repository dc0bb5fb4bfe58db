/*
 * Registers no Accessories renderer for each item in LampRegistry.LAMPS, so Accessories draws none
 * of the lamps itself.
 */
package net.syletro.bl_accessories_layer.common.compat.accessories;

import io.wispforest.accessories.api.client.AccessoriesRendererRegistry;

import net.syletro.beltborne_lanterns.common.LampRegistry;

public final class AccessoriesClientCompat {

    public static void disableDefaultRendering() {
        LampRegistry.LAMPS.forEach(AccessoriesRendererRegistry::registerNoRenderer);
    }
}
