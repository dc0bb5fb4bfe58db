package org.spongepowered.asm.mixin.injection;

/** Stand-in for Mixin's annotation. */
public @interface At {
    String value();
}
