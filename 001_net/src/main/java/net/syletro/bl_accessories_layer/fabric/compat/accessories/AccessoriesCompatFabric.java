/*
 * Connects the Accessories mod's belt slot to the lantern state kept by AbstractAccessoriesCompat,
 * for Fabric players of type class_3222. The public CompatibilityLayer methods pass straight
 * through to the base class's *Impl methods. registerEvents hooks slot changes and death respawns
 * into the base's handlers. The base then calls back into the protected hooks for mirroring,
 * giving items back, broadcasting and comparing stacks. The mirrored lamp is held both in
 * BeltState and in the per-server BeltLanternSave, keyed by player UUID. SlotReferenceAccess wraps
 * Accessories slot references so the base only sees its generic SlotAccess interface.
 */
package net.syletro.bl_accessories_layer.fabric.compat.accessories;

import io.wispforest.accessories.api.events.AccessoryChangeCallback;
import io.wispforest.accessories.api.slot.SlotReference;

import java.util.Optional;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.syletro.beltborne_lanterns.common.BeltState;
import net.syletro.beltborne_lanterns.common.LampRegistry;
import net.syletro.beltborne_lanterns.common.compat.CompatibilityLayer;
import net.syletro.beltborne_lanterns.common.persistence.BeltLanternSave;
import net.syletro.beltborne_lanterns.fabric.BeltNetworking;
import net.syletro.bl_accessories_layer.common.compat.accessories.AbstractAccessoriesCompat;

public final class AccessoriesCompatFabric extends AbstractAccessoriesCompat<class_3222, class_1799> implements CompatibilityLayer {
   public AccessoriesCompatFabric() {
      super("Fabric");
   }

   public String getModId() {
      return this.modIdImpl();
   }

   public void onInitialize() {
      this.initializeImpl();
   }

   public boolean tryToggleLantern(class_3222 player) {
      return this.tryToggleLanternImpl(player);
   }

   public Optional<class_1799> getBeltStack(class_3222 player) {
      return this.getBeltStackImpl(player);
   }

   public void syncToggleOn(class_3222 player) {
      this.syncToggleOnImpl(player);
   }

   protected void registerEvents() {
      this.registerAccessoryCallbacks();
      this.registerRespawnCallbacks();
   }

   private void registerAccessoryCallbacks() {
      // Fires for slot changes on any entity; entities that are not class_3222 are ignored.
      // Wrapping the reference gives handleSlotChange the same SlotAccess type that
      // createSlotAccess builds.
      AccessoryChangeCallback.EVENT.register((previousStack, currentStack, reference, change) -> {
         class_1309 entity = reference.entity();
         if (!(entity instanceof class_3222 player)) {
            return;
         }

         this.handleSlotChange(player, this.wrap(reference), previousStack, currentStack);
      });
   }

   private void registerRespawnCallbacks() {
      // Both hooks act only when alive is false, that is, when the copy follows a death.
      // handleClone runs while the old player's data is copied, and handleRespawn runs once the
      // new player exists.
      ServerPlayerEvents.COPY_FROM.register((oldPlayer, newPlayer, alive) -> {
         if (!alive) {
            this.handleClone(oldPlayer, newPlayer);
         }
      });
      ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
         if (!alive) {
            this.handleRespawn(newPlayer);
         }
      });
   }

   protected AbstractAccessoriesCompat.SlotAccess<class_1799> createSlotAccess(class_3222 player) {
      // Always addresses index 0 of the slot named "belt".
      return new AccessoriesCompatFabric.SlotReferenceAccess(SlotReference.of(player, "belt", 0));
   }

   protected boolean hasMirroredLamp(class_3222 player) {
      return BeltState.hasLamp(player);
   }

   protected class_1799 getMirroredStack(class_3222 player) {
      return BeltState.getLampStack(player);
   }

   protected void setMirroredLamp(class_3222 player, class_1799 stack) {
      // Null and empty stacks both clear the lamp by storing null in BeltState and in the save.
      // Any other stack object goes to both stores, so they stay in step.
      if (stack != null && !stack.method_7960()) {
         BeltState.setLamp(player, stack);
         BeltLanternSave.get(player.field_13995).set(player.method_5667(), stack);
      } else {
         BeltState.setLamp(player, (class_1799)null);
         BeltLanternSave.get(player.field_13995).set(player.method_5667(), (class_1799)null);
      }

   }

   protected boolean isCreative(class_3222 player) {
      return player.method_7337();
   }

   protected void giveBack(class_3222 player, class_1799 stack) {
      // Inserts into the inventory first; only if method_7270 returns false is the stack passed to
      // method_7328 instead.
      if (!player.method_7270(stack)) {
         player.method_7328(stack, false);
      }
   }

   protected void broadcast(class_3222 player, class_1799 stack) {
      // A null or empty stack is broadcast as a null item, so an empty belt and a missing stack
      // send the same state.
      class_1792 item = stack != null && !stack.method_7960() ? stack.method_7909() : null;
      BeltNetworking.broadcastBeltState(player, item);
   }

   protected boolean isLamp(class_1799 stack) {
      return stack != null && LampRegistry.isLamp(stack);
   }

   protected boolean isEmpty(class_1799 stack) {
      return stack == null || stack.method_7960();
   }

   protected class_1799 copyStack(class_1799 stack) {
      // A null input yields the shared field_8037 constant rather than null, so callers never get
      // null back.
      return stack == null ? class_1799.field_8037 : stack.method_7972();
   }

   protected class_1799 emptyStack() {
      return class_1799.field_8037;
   }

   protected boolean stacksEqual(class_1799 first, class_1799 second) {
      // The same reference, including two nulls, counts as equal, and a single null never does.
      // Otherwise method_31577 decides.
      if (first == second) {
         return true;
      } else {
         return first != null && second != null ? class_1799.method_31577(first, second) : false;
      }
   }

   protected UUID getPlayerId(class_3222 player) {
      return player.method_5667();
   }

   private AbstractAccessoriesCompat.SlotAccess<class_1799> wrap(SlotReference reference) {
      return new AccessoriesCompatFabric.SlotReferenceAccess(reference);
   }

   private static final class SlotReferenceAccess implements AbstractAccessoriesCompat.SlotAccess<class_1799> {
      private final SlotReference delegate;

      private SlotReferenceAccess(SlotReference delegate) {
         this.delegate = delegate;
      }

      public boolean isValid() {
         // A null delegate counts as invalid instead of throwing. The other accessors dereference
         // the delegate directly, so isValid should be checked first.
         return this.delegate != null && this.delegate.isValid();
      }

      public String slotName() {
         return this.delegate.slotName();
      }

      public class_1799 getStack() {
         return this.delegate.getStack();
      }

      public void setStack(class_1799 stack) {
         this.delegate.setStack(stack);
      }
   }
}
