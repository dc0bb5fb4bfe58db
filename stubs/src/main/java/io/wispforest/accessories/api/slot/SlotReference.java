package io.wispforest.accessories.api.slot;

import io.wispforest.accessories.api.AccessoriesCapability;
import io.wispforest.accessories.api.events.AccessoryChangeCallback;
import io.wispforest.accessories.impl.core.ExpandedContainer;
import net.minecraft.*;

/** Stand-in for Accessories. */
public record SlotReference(class_1309 entity, String slotName, int index) {

    public static SlotReference of(class_1309 entity, String slotName, int index) { return new SlotReference(entity, slotName, index); }
    public boolean isValid() { return AccessoriesCapability.get(entity).getContainers().containsKey(slotName); }
    public class_1799 getStack() { return stacks().method_5438(index); }

    public void setStack(class_1799 stack) {
        class_1799 previous = getStack();
        stacks().method_5447(index, stack);
        AccessoryChangeCallback.EVENT.forEach(callback -> callback.onChange(previous, stack, this, !class_1799.method_31577(previous, stack)));
    }

    private ExpandedContainer stacks() { return AccessoriesCapability.get(entity).getContainers().get(slotName).getAccessories(); }
}
