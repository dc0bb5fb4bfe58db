package io.wispforest.accessories.impl.core;

import io.wispforest.accessories.api.*;
import io.wispforest.accessories.api.events.ContainersChangeCallback;
import java.util.List;

/** Stand-in for Accessories' container: one slot and its cosmetic slot. */
public final class AccessoriesContainerImpl implements AccessoriesContainer {

    private final AccessoriesCapability capability;
    private final ExpandedContainer accessories = new ExpandedContainer(1);
    private final ExpandedContainer cosmetics = new ExpandedContainer(1);
    private final boolean[] render = {true};

    public AccessoriesContainerImpl(AccessoriesCapability capability) {
        this.capability = capability;
    }

    @Override
    public AccessoriesCapability capability() {
        return capability;
    }

    @Override
    public ExpandedContainer getAccessories() {
        return accessories;
    }

    @Override
    public ExpandedContainer getCosmeticAccessories() {
        return cosmetics;
    }

    @Override
    public boolean shouldRender(int index) {
        return render[index];
    }

    public void setShouldRender(int index, boolean shouldRender) {
        render[index] = shouldRender;
    }

    public void markChanged() {
        ContainersChangeCallback.EVENT.invoke(callback -> callback.onChange(capability.entity(), capability, List.of(this)));
    }
}
