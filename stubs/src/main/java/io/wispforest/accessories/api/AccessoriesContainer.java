package io.wispforest.accessories.api;

import io.wispforest.accessories.impl.core.ExpandedContainer;

/** Stand-in for Accessories. */
public interface AccessoriesContainer {
    AccessoriesCapability capability();

    ExpandedContainer getAccessories();

    ExpandedContainer getCosmeticAccessories();

    boolean shouldRender(int index);
}
