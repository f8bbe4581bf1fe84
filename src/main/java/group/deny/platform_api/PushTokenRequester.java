package group.deny.platform_api;

import com.facebook.appevents.k;

import java.util.LinkedHashMap;

import kotlinx.coroutines.d0_2;
import kotlinx.coroutines.internal.m_2;
import kotlinx.coroutines.m0_2;
import kotlinx.coroutines.w1_2;

import mn.e_2;

import net.lorrefen.freenovel.FreeNovelApp;
import net.lorrefen.freenovel.PushTokenSaver;

/**
 * 推送Tokenを取得する
 */
public final class PushTokenRequester {

    /**
     * Shared static map, so every caller in the process sees the same entries; LinkedHashMap keeps
     * insertion order and is not synchronized, so access from several coroutines must not overlap.
     */
    public static final LinkedHashMap tokenCache = new LinkedHashMap();

    /**
     * Returns at once; the token reaches the callback later from the launched coroutine, never
     * from this call.
     */
    public static void requestPushToken(FreeNovelApp context, PushTokenSaver callback) {
        w1_2 job = d0_2.f();
        e_2 dispatcher = m0_2.a;
        // Launch the token request in a new scope built from the main dispatcher and a fresh job
        d0_2.G(d0_2.c(k.D(m_2.a.f, job)), null, null, new PushProvider$requestPushToken$1(context, callback, null), 3);
    }
}
