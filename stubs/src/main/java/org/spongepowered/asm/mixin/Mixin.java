package org.spongepowered.asm.mixin;

/** Stand-in for Mixin. */
public @interface Mixin {
    /**
     * In Mixin itself, value is an array of classes.
     */
    Class<?> value();
}
