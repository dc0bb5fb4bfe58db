package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_3222;

/** Stand-in for Fabric. */
public final class ServerPlayerEvents {

    public static final Event<Copy> COPY_FROM = new Event<>();
    public static final Event<Copy> AFTER_RESPAWN = new Event<>();

    public interface Copy { void onCopy(class_3222 oldPlayer, class_3222 newPlayer, boolean alive); }
}
