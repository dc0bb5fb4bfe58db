/*
 * Binds AbstractAccessoriesCompat to the Accessories library on Fabric, with class_3222 as the
 * player type and class_1799 as the stack type. The public methods forward to the base class's
 * Impl methods. registerEvents routes accessory changes, container changes and death clone and
 * respawn events into the base class handlers. The protected hooks give that logic the cosmetic
 * slot stacks and render flags, the mirrored lamp kept in BeltState and saved per player in
 * BeltLanternSave, item give-back, and broadcasting through BeltNetworking.
 */
package net.syletro.bl_accessories_layer.fabric.compat.accessories;

import io.wispforest.accessories.api.AccessoriesCapability;
import io.wispforest.accessories.api.AccessoriesContainer;
import io.wispforest.accessories.api.events.AccessoryChangeCallback;
import io.wispforest.accessories.api.events.ContainersChangeCallback;
import io.wispforest.accessories.api.slot.SlotReference;
import io.wispforest.accessories.impl.core.ExpandedContainer;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.syletro.beltborne_lanterns.common.BeltState;
import net.syletro.beltborne_lanterns.common.LampRegistry;
import net.syletro.beltborne_lanterns.common.compat.CompatibilityLayer;
import net.syletro.beltborne_lanterns.common.persistence.BeltLanternSave;
import net.syletro.beltborne_lanterns.fabric.BeltNetworking;
import net.syletro.bl_accessories_layer.common.compat.accessories.AbstractAccessoriesCompat;
import net.syletro.bl_accessories_layer.common.config.SlotConfig;

public final class AccessoriesCompatFabric extends AbstractAccessoriesCompat<class_3222, class_1799> implements CompatibilityLayer {
    public AccessoriesCompatFabric() {
        super("Fabric");
    }

    /**
     * The public methods from here through handlesItemOnDeath each pass their arguments unchanged
     * to the matching Impl method in the base class, so no platform logic lives here.
     */
    public String getModId() {
        return modIdImpl();
    }

    public void onInitialize() {
        initializeImpl();
    }

    public boolean tryToggleLantern(class_3222 player) {
        return tryToggleLanternImpl(player);
    }

    public Optional<class_1799> getBeltStack(class_3222 player) {
        return getBeltStackImpl(player);
    }

    public void syncToggleOn(class_3222 player) {
        syncToggleOnImpl(player);
    }

    public boolean handlesItemOnDeath() {
        return handlesItemOnDeathImpl();
    }

    @Override
    protected void registerEvents() {
        registerAccessoryCallbacks();
        registerRespawnCallbacks();
    }

    private void registerAccessoryCallbacks() {
        // Non-player entities are ignored. The reference is wrapped in a SlotAccess, so
        // handleSlotChange can read and write the changed slot without touching Accessories types.
        AccessoryChangeCallback.EVENT.register((previous, current, reference, change) -> {
            class_1309 entity = reference.entity();
            if (!(entity instanceof class_3222 player)) {
                return;
            }
            SlotAccess<class_1799> access = wrap(reference);
            handleSlotChange(player, access, previous, current);
        });

        // changedContainers is not inspected: any container change for a player triggers a full
        // reevaluateAndBroadcast.
        ContainersChangeCallback.EVENT.register((entity, capability, changedContainers) -> {
            if (!(entity instanceof class_3222 player)) {
                return;
            }
            reevaluateAndBroadcast(player);
        });
    }

    private void registerRespawnCallbacks() {
        ServerPlayerEvents.COPY_FROM.register((original, newPlayer, alive) -> {
            // Copies where alive is true are skipped, so handleClone only runs for the death path.
            if (alive) {
                return;
            }
            handleClone(original, newPlayer);
        });
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            // Uses the same death-only filter, and handleRespawn receives the new player.
            if (alive) {
                return;
            }
            handleRespawn(newPlayer);
        });
    }

    @Override
    protected List<SlotAccess<class_1799>> createSlotAccessList(class_3222 player) {
        // Builds one SlotAccess per name in SlotConfig.allowedSlots, in that order, always at
        // index 0. So only the first slot of each named type is checked: two configured names give
        // two accesses.
        return SlotConfig.allowedSlots().stream().map(slot -> SlotReference.of(player, slot, 0))
                .map(this::wrap)
                .toList();
    }

    @Override
    protected Optional<class_1799> getCosmeticStack(class_3222 player, String identifier, int slot) {
        // Returns empty at each missing step: no capability, no container for the identifier, no
        // cosmetic container, or a slot not below method_5439. It also returns empty when the
        // stack is empty or not a registered lamp. For example, if method_5439 returns 1, slot 1
        // gives empty.
        AccessoriesCapability capability = AccessoriesCapability.get(player);
        if (capability == null) {
            return Optional.empty();
        }
        AccessoriesContainer container = capability.getContainers().get(identifier);
        if (container == null) {
            return Optional.empty();
        }
        ExpandedContainer cosmetics = container.getCosmeticAccessories();
        if (cosmetics == null || slot >= cosmetics.method_5439()) {
            return Optional.empty();
        }
        class_1799 stack = cosmetics.method_5438(slot);
        if (stack.method_7960() || !LampRegistry.isLamp(stack)) {
            return Optional.empty();
        }
        return Optional.of(stack);
    }

    @Override
    protected boolean isSlotRenderEnabled(class_3222 player, String identifier, int slot) {
        // A missing capability or container counts as render-enabled. Visibility is only turned
        // off when the container's shouldRender returns false.
        AccessoriesCapability capability = AccessoriesCapability.get(player);
        if (capability == null) {
            return true;
        }
        AccessoriesContainer container = capability.getContainers().get(identifier);
        if (container == null) {
            return true;
        }
        return container.shouldRender(slot);
    }

    @Override
    protected boolean hasMirroredLamp(class_3222 player) {
        return BeltState.hasLamp(player);
    }

    @Override
    protected class_1799 getMirroredStack(class_3222 player) {
        return BeltState.getLampStack(player);
    }

    @Override
    protected void setMirroredLamp(class_3222 player, class_1799 stack) {
        // Null and empty stacks both clear. The lamp is nulled in BeltState and in the server's
        // save entry keyed by method_5667, keeping live and saved state in step.
        if (stack == null || stack.method_7960()) {
            BeltState.setLamp(player, null);
            BeltLanternSave.get(player.method_5682()).set(player.method_5667(), null);
            return;
        }
        BeltState.setLamp(player, stack);
        BeltLanternSave.get(player.method_5682()).set(player.method_5667(), stack);
    }

    @Override
    protected boolean isCreative(class_3222 player) {
        return player.method_68878();
    }

    @Override
    protected void giveBack(class_3222 player, class_1799 stack) {
        // method_7328 runs only when method_7270 returns false for the stack.
        if (!player.method_7270(stack)) {
            player.method_7328(stack, false);
        }
    }

    @Override
    protected void broadcast(class_3222 player, class_1799 stack) {
        // Only the item from method_7909 is sent, not the full stack. A null or empty stack is
        // sent as a null item.
        var item = stack == null || stack.method_7960() ? null : stack.method_7909();
        BeltNetworking.broadcastBeltState(player, item);
    }

    @Override
    protected boolean isLamp(class_1799 stack) {
        // The null check comes first, because LampRegistry.isLamp is never called with null.
        return stack != null && LampRegistry.isLamp(stack);
    }

    @Override
    protected boolean isEmpty(class_1799 stack) {
        return stack == null || stack.method_7960();
    }

    @Override
    protected class_1799 copyStack(class_1799 stack) {
        // A null stack maps to the same field_8037 constant that emptyStack returns, not to a
        // copy. Non-null stacks are copied through method_7972.
        return stack == null ? class_1799.field_8037 : stack.method_7972();
    }

    @Override
    protected class_1799 emptyStack() {
        return class_1799.field_8037;
    }

    @Override
    protected boolean stacksEqual(class_1799 a, class_1799 b) {
        // Two nulls, or the same instance, are equal here. Exactly one null is unequal. Any other
        // pair goes to method_31577.
        if (a == b) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        return class_1799.method_31577(a, b);
    }

    @Override
    protected UUID getPlayerId(class_3222 player) {
        return player.method_5667();
    }

    private SlotAccess<class_1799> wrap(SlotReference reference) {
        return new SlotReferenceAccess(reference);
    }

    /**
     * Adapts a SlotReference to the base class's SlotAccess. isValid is false for a null delegate,
     * and the other three methods call the delegate directly, so they need a non-null delegate.
     */
    private static final class SlotReferenceAccess implements SlotAccess<class_1799> {
        private final SlotReference delegate;

        private SlotReferenceAccess(SlotReference delegate) {
            this.delegate = delegate;
        }

        @Override
        public boolean isValid() {
            return delegate != null && delegate.isValid();
        }

        @Override
        public String slotName() {
            return delegate.slotName();
        }

        @Override
        public class_1799 getStack() {
            return delegate.getStack();
        }

        @Override
        public void setStack(class_1799 stack) {
            delegate.setStack(stack);
        }
    }
}
