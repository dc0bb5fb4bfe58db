package io.wispforest.accessories.api;

import io.wispforest.accessories.impl.core.ExpandedContainer;

/** Stand-in for Accessories' container of one slot name. */
public interface AccessoriesContainer {
    AccessoriesCapability capability();

    ExpandedContainer getAccessories();

    ExpandedContainer getCosmeticAccessories();

    boolean shouldRender(int index);
}
