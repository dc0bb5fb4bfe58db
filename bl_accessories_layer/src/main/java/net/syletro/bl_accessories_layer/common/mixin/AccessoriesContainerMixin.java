package net.syletro.bl_accessories_layer.common.mixin;

import io.wispforest.accessories.api.AccessoriesContainer;
import io.wispforest.accessories.impl.core.AccessoriesContainerImpl;

import net.minecraft.class_1309;
import net.minecraft.class_3222;
import net.syletro.bl_accessories_layer.common.compat.accessories.AbstractAccessoriesCompat;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Registers a tail injection into {@link AccessoriesContainerImpl#setShouldRender(int, boolean)} so
 * that whenever {@code shouldRender} changes for a server player's container, the belt slot is
 * re-evaluated and the new visibility is broadcast.
 */
@Mixin(AccessoriesContainerImpl.class)
public class AccessoriesContainerMixin {

    @Inject(method = "setShouldRender", at = @At("TAIL"), remap = false)
    private void bl_onRenderToggle(int slot, boolean shouldRender, CallbackInfo ci) {
        // The cast goes through Object because this class does not itself implement
        // AccessoriesContainer. At runtime, this is the target container.
        AccessoriesContainer self = (AccessoriesContainer) (Object) this;
        class_1309 entity = self.capability().entity();
        // Only server players are handled; other entities with containers are ignored.
        if (!(entity instanceof class_3222 player)) {
            return;
        }
        AbstractAccessoriesCompat<?, ?> instance = AbstractAccessoriesCompat.getInstance();
        // Render toggles that happen before the compat layer is initialized are dropped.
        if (instance == null) {
            return;
        }
        ((AbstractAccessoriesCompat) instance).reevaluateAndBroadcast(player);
    }
}
