package net.syletro.bl_accessories_layer.common.mixin;

import io.wispforest.accessories.api.AccessoriesContainer;
import io.wispforest.accessories.impl.core.AccessoriesContainerImpl;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.syletro.bl_accessories_layer.common.compat.accessories.AbstractAccessoriesCompat;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AccessoriesContainerImpl.class)
public class AccessoriesContainerMixin {

    /**
     * Inject at the end of {@code setShouldRender(int slot, boolean state)}.
     * When the render visibility of a slot changes for a server player,
     * the active compat re-evaluates that player and broadcasts the result.
     */
    @Inject(method = "setShouldRender", at = @At("TAIL"), remap = false)
    private void bl_onRenderToggle(int slot, boolean state, CallbackInfo ci) {
        // The mixin class does not extend AccessoriesContainer, so a direct cast fails to compile;
        // casting through Object reaches the AccessoriesContainerImpl instance it is merged into.
        AccessoriesContainer self = (AccessoriesContainer) (Object) this;
        LivingEntity entity = self.capability().entity();
        // Client-side containers and non-player entities stop here, so only server players trigger
        // a broadcast.
        if (!(entity instanceof ServerPlayer player)) return;

        AbstractAccessoriesCompat<?, ?> compat = AbstractAccessoriesCompat.getInstance();
        // Without a registered compat there is nothing to re-evaluate.
        if (compat == null) return;
        compat.reevaluateAndBroadcast(player);
    }
}
