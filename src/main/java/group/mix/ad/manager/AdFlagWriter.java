package group.mix.ad.manager;

import functions.Function2;

import kotlin.Unit;

/**
 * 存储实现
 */
public final class AdFlagWriter implements
        Function2 {

    @Override
    public final Object invoke(Object obj, Object obj2) {

        String key = (String) obj;
        boolean value = (Boolean) obj2;

        MixAdManager manager = MixAdManager.INSTANCE;
        // Each call writes the given boolean for the key into the shared key-value store (MMKV's
        // default store, where the ad pool keeps its other keys).
        com.tencent.mmkv.MMKV.defaultMMKV().encode(key, value);


        return Unit.INSTANCE;
    }

}
