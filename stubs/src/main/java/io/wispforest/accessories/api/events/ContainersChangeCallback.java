package io.wispforest.accessories.api.events;

import io.wispforest.accessories.api.*;
import java.util.List;
import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1309;

/** Stand-in for Accessories. */
public interface ContainersChangeCallback {
    Event<ContainersChangeCallback> EVENT = new Event<>();

    void onChange(class_1309 entity, AccessoriesCapability capability, List<AccessoriesContainer> changedContainers);
}
