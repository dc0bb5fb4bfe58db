package io.wispforest.accessories.api;

import io.wispforest.accessories.impl.core.*;
import java.util.*;
import net.minecraft.class_1309;

/** Stand-in for Accessories. */
public final class AccessoriesCapability {

    private static final Map<class_1309, AccessoriesCapability> CAPABILITIES = new HashMap<>();

    private final class_1309 entity;
    private final Map<String, AccessoriesContainer> containers = new LinkedHashMap<>();

    private AccessoriesCapability(class_1309 entity) {
        this.entity = entity;
        // Every entity gets the same three one-stack slots; Accessories defines its slots through
        // data.
        List.of("belt", "back", "necklace").forEach(slot -> containers.put(slot,
                new AccessoriesContainerImpl(this, new ExpandedContainer(), new ExpandedContainer(), new boolean[] {true})));
    }

    public static AccessoriesCapability get(class_1309 entity) { return CAPABILITIES.computeIfAbsent(entity, AccessoriesCapability::new); }
    public Map<String, AccessoriesContainer> getContainers() { return containers; }
    public class_1309 entity() { return entity; }
}
