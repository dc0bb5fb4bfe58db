package org.spongepowered.asm.mixin.injection.callback;

/** Stand-in for Mixin's callback handle. */
public final class CallbackInfo {
}
