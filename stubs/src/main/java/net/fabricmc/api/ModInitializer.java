package net.fabricmc.api;

/** Stand-in for Fabric. */
public interface ModInitializer {
    void onInitialize();
}
