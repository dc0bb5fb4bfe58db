package io.wispforest.accessories.api.events;

import io.wispforest.accessories.api.slot.SlotReference;
import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1799;

/** Stand-in for Accessories. */
public interface AccessoryChangeCallback {
    Event<AccessoryChangeCallback> EVENT = new Event<>();

    void onChange(class_1799 previous, class_1799 current, SlotReference reference, boolean replaced);
}
