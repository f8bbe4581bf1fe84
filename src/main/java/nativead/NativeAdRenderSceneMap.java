/*
 * At class load, builds an array indexed by enum ordinal that gives CHAPTER_END, PLAYER and
 * CHAPTER_INNER the case numbers 1, 2 and 3; any other constant keeps 0.
 */
package nativead;

import group.mix.ad.view.native_.NativeAdRenderScene;

// Maps NativeAdRenderScene constants to switch case indices.
public abstract class NativeAdRenderSceneMap {
    public static final int[] $SwitchMap$group$mix$ad$view$native_$NativeAdRenderScene;

    static {
        int[] mapping = new int[NativeAdRenderScene.values().length];
        // Each lookup is guarded separately, so a constant missing at run time raises
        // NoSuchFieldError and leaves only its own slot at 0.
        try {
            mapping[NativeAdRenderScene.CHAPTER_END.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[NativeAdRenderScene.PLAYER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[NativeAdRenderScene.CHAPTER_INNER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$group$mix$ad$view$native_$NativeAdRenderScene = mapping;
    }
}
