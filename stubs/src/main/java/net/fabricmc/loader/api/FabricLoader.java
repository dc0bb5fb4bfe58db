package net.fabricmc.loader.api;

import java.util.HashSet;

/** Stand-in for Fabric. */
public final class FabricLoader extends HashSet<String> {

    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() { return INSTANCE; }
    public boolean isModLoaded(String id) { return contains(id); }
}
