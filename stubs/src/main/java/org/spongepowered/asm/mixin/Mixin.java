package org.spongepowered.asm.mixin;

/** Stand-in for Mixin's annotation. */
public @interface Mixin {
    Class<?> value();
}
