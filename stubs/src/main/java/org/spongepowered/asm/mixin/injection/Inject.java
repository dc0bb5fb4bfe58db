package org.spongepowered.asm.mixin.injection;

/** Stand-in for Mixin. */
public @interface Inject {
    /**
     * In Mixin itself, method and at are arrays.
     */
    String method();

    At at();

    boolean remap();
}
