/*
 * Reports the current platform target, which in this build is always the string "fabric".
 */
package architectury_inject_bl_accessories_layer_common_342542b32a24489397c9c750700d4205_0801599ca900caa3e88fd81e7a28d9aef710263668292370fa2f71ebafdf4b6abl_accessories_layercommon102devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "fabric";
    }
}
