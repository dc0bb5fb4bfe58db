package net.fabricmc.loader.api;

import java.util.*;

/** Stand-in for Fabric Loader: the ids of the loaded mods, filled in by the stand-in game. */
public final class FabricLoader {

    private static final FabricLoader INSTANCE = new FabricLoader();

    public final Set<String> mods = new HashSet<>();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public boolean isModLoaded(String id) {
        return mods.contains(id);
    }
}
