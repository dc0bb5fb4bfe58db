package org.spongepowered.asm.mixin.injection;

/** Stand-in for Mixin's annotation. */
public @interface Inject {
    String method();

    At at();

    boolean remap() default true;
}
