/*
 * Keeps lamps worn in accessory slots in step with a per-player mirrored lamp and with the
 * broadcast lamp stack. It is generic over player type P and stack type S, and the platform
 * subclass supplies their storage, tests and events. Every search uses findSlot, which takes the
 * first valid slot, in the subclass's list order, whose stack passes a test. initializeImpl stores
 * the instance and calls registerEvents, so getInstance is null before it runs.
 */
package net.syletro.bl_accessories_layer.common.compat.accessories;

import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Predicate;

import net.syletro.bl_accessories_layer.common.config.SlotConfig;

public abstract class AbstractAccessoriesCompat<P, S> {

    private static AbstractAccessoriesCompat<?, ?> instance;

    protected AbstractAccessoriesCompat(String platform) {
    }

    public static AbstractAccessoriesCompat<?, ?> getInstance() {
        return instance;
    }

    protected String modIdImpl() {
        return "accessories";
    }

    protected void initializeImpl() {
        instance = this;
        registerEvents();
    }

    /**
     * The stack is copied before the slot is cleared, so the returned stack stays apart from the
     * slot's instance. Creative players get nothing back, and false means no slot held a lamp.
     */
    protected boolean tryToggleLanternImpl(P player) {
        Optional<SlotAccess<S>> lampSlot = findSlot(player, this::isLamp);
        lampSlot.ifPresent(access -> {
            S stack = copyStack(access.getStack());
            access.setStack(emptyStack());
            if (!isCreative(player)) {
                giveBack(player, stack);
            }
        });
        return lampSlot.isPresent();
    }

    protected Optional<S> getBeltStackImpl(P player) {
        return findSlot(player, this::isLamp).map(SlotAccess::getStack);
    }

    /**
     * Any valid empty slot qualifies, whether configured or not; if there is none, nothing
     * changes.
     */
    protected void syncToggleOnImpl(P player) {
        findSlot(player, this::isEmpty).ifPresent(access -> access.setStack(copyStack(getMirroredStack(player))));
    }

    protected boolean handlesItemOnDeathImpl() {
        return true;
    }

    /**
     * Slots outside SlotConfig.allowedSlots are ignored, and so are changes where neither stack is
     * a lamp. With lantern mirrored, putting soul_lantern over a stick gives lantern back.
     * Swapping lantern for soul_lantern gives nothing, since the mirror equals previous.
     */
    public void handleSlotChange(P player, SlotAccess<S> access, S previous, S current) {
        if (!SlotConfig.allowedSlots().contains(access.slotName()) || !isLamp(previous) && !isLamp(current)) {
            return;
        }
        S replaced = getMirroredStack(player);
        if (isLamp(current) && hasMirroredLamp(player) && !stacksEqual(replaced, current) && !stacksEqual(replaced, previous)
                && !isCreative(player)) {
            giveBack(player, copyStack(replaced));
        }
        setMirroredLamp(player, isLamp(current) ? copyStack(current) : emptyStack());
        reevaluateAndBroadcast(player);
    }

    /**
     * If rendering is off at index 0 in the first lamp slot, the empty stack is sent and no other
     * slot is tried. Otherwise a cosmetic stack at index 0 wins over the worn one.
     */
    public void reevaluateAndBroadcast(P player) {
        broadcast(player, findSlot(player, this::isLamp)
                .filter(access -> isSlotRenderEnabled(player, access.slotName(), 0))
                .map(access -> getCosmeticStack(player, access.slotName(), 0).orElse(access.getStack()))
                .orElse(emptyStack()));
    }

    /**
     * The new player's mirror comes from its own slots, not from the old player.
     */
    public void handleClone(P oldPlayer, P newPlayer) {
        setMirroredLamp(newPlayer, findSlot(newPlayer, this::isLamp).map(access -> copyStack(access.getStack())).orElse(emptyStack()));
    }

    public void handleRespawn(P player) {
        reevaluateAndBroadcast(player);
    }

    private Optional<SlotAccess<S>> findSlot(P player, Predicate<S> holding) {
        return createSlotAccessList(player).stream()
                .filter(access -> access.isValid() && holding.test(access.getStack()))
                .findFirst();
    }

    protected abstract void registerEvents();

    protected abstract List<SlotAccess<S>> createSlotAccessList(P player);

    protected abstract Optional<S> getCosmeticStack(P player, String identifier, int slot);

    protected abstract boolean isSlotRenderEnabled(P player, String identifier, int slot);

    protected abstract boolean hasMirroredLamp(P player);

    protected abstract S getMirroredStack(P player);

    protected abstract void setMirroredLamp(P player, S stack);

    protected abstract boolean isCreative(P player);

    protected abstract void giveBack(P player, S stack);

    protected abstract void broadcast(P player, S stack);

    protected abstract boolean isLamp(S stack);

    protected abstract boolean isEmpty(S stack);

    protected abstract S copyStack(S stack);

    protected abstract S emptyStack();

    protected abstract boolean stacksEqual(S first, S second);

    protected abstract UUID getPlayerId(P player);

    public interface SlotAccess<S> {
        boolean isValid();

        String slotName();

        S getStack();

        void setStack(S stack);
    }
}
