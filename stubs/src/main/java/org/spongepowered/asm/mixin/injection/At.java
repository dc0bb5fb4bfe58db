package org.spongepowered.asm.mixin.injection;

/** Stand-in for Mixin. */
public @interface At {
    String value();
}
