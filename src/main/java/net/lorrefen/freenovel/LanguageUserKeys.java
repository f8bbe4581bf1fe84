/*
 * Maps the language codes en, pt and id to their user key strings in a LinkedHashMap, so iteration
 * keeps that order.
 */
package net.lorrefen.freenovel;

import java.util.LinkedHashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class LanguageUserKeys {

    public static final LinkedHashMap userKeys;


    static {
        userKeys = MapsKt.linkedMapOf(new Pair[] {
                new Pair("en", "user_en"),
                new Pair("pt", "user_pt"),
                new Pair("id", "user_id") });
    }
}
