package net.syletro.beltborne_lanterns.common.compat;

import java.util.Optional;
import net.minecraft.*;

/** Stand-in for Beltborne Lanterns. */
public interface CompatibilityLayer {
    String getModId();

    void onInitialize();

    boolean tryToggleLantern(class_3222 player);

    Optional<class_1799> getBeltStack(class_3222 player);

    void syncToggleOn(class_3222 player);

    boolean handlesItemOnDeath();
}
