// Stand-in for Tencent MMKV (com.tencent:mmkv), whose native library does not load on the JVM:
// each MMKV id is an in-memory key-value store, shared for the life of the process.
// Besides the public names, it carries the short names the app calls (g/h: default store,
// o: store by id, d/e: read int/long, i/j/k: write int/long/string).
package com.tencent.mmkv;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MMKV {
    private static final Map<String, MMKV> STORES = new ConcurrentHashMap<>();
    private static String rootDir;

    private final Map<String, Object> values = new ConcurrentHashMap<>();

    public static String initialize(Context context) {
        rootDir = context.getFilesDir().getAbsolutePath() + "/mmkv";
        return rootDir;
    }

    public static MMKV mmkvWithID(String mmapID) {
        return STORES.computeIfAbsent(mmapID, id -> new MMKV());
    }

    public static MMKV o(String mmapID) {
        return mmkvWithID(mmapID);
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID("mmkv.default");
    }

    public static MMKV g() {
        return defaultMMKV();
    }

    public static MMKV h() {
        return defaultMMKV();
    }

    public boolean encode(String key, String value) {
        if (value == null) values.remove(key); else values.put(key, value);
        return true;
    }

    public boolean k(String key, String value) {
        return encode(key, value);
    }

    public boolean i(int value, String key) {
        values.put(key, value);
        return true;
    }

    public boolean j(long value, String key) {
        values.put(key, value);
        return true;
    }

    public String decodeString(String key) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : null;
    }

    public int d(String key) {
        Object value = values.get(key);
        return value instanceof Integer ? (Integer) value : 0;
    }

    public long e(long defaultValue, String key) {
        Object value = values.get(key);
        return value instanceof Long ? (Long) value : defaultValue;
    }

    public boolean encode(String key, boolean value) {
        values.put(key, value);
        return true;
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        Object value = values.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public void remove(String key) {
        values.remove(key);
    }

    public void clearAll() {
        values.clear();
    }

    public String[] allKeys() {
        return values.keySet().toArray(new String[0]);
    }
}
