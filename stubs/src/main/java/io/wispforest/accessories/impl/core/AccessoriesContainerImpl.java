package io.wispforest.accessories.impl.core;

import io.wispforest.accessories.api.*;
import io.wispforest.accessories.api.events.ContainersChangeCallback;
import java.util.List;

/** Stand-in for Accessories. */
public record AccessoriesContainerImpl(AccessoriesCapability capability, ExpandedContainer getAccessories,
        ExpandedContainer getCosmeticAccessories, boolean[] render) implements AccessoriesContainer {

    @Override
    public boolean shouldRender(int index) { return render[index]; }
    public void setShouldRender(int index, boolean shouldRender) { render[index] = shouldRender; }
    public void markChanged() { ContainersChangeCallback.EVENT.forEach(callback -> callback.onChange(capability.entity(), capability, List.of(this))); }
}
