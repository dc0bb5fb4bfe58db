package org.spongepowered.asm.mixin.injection.callback;

/** Stand-in for Mixin. */
public final class CallbackInfo {
}
