/*
 * Observable property delegate whose afterChange reacts according to type. Types 0 and 1 use the
 * fragment: on a change to true they release native ads, and on a change to false they set
 * isBannerLoaded. Any other type calls the given SwitchingProvider. Nothing runs when the new
 * value equals the previous one.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Reacts to property changes in ReaderFragmentNew.
 */
class ReaderPropertyObserver<T>(
    value: T,
    private val target: Any,
    private val type: Int
) : ObservableProperty<T>(value) {

    /**
     * A reader style value: any change runs the style's change callback.
     */
    constructor(value: T, changeObserver: com.unity3d.ads.core.data.datasource.SwitchingProvider) : this(value, changeObserver, 2)

    /**
     * This constructor starts the value at false, so the first assignment of true releases ads; it
     * is meant for Boolean properties.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(fragment: ReaderFragmentNew, type: Int) : this(false as T, fragment, type)

    override fun afterChange(property: KProperty<*>, previous: T, current: T) {
        when (type) {
            0 -> {
                val fragment = target as ReaderFragmentNew
                if (previous != current) {
                    if (current == true) {
                        ReaderFragmentNew.releaseNativeAds(fragment)
                    } else {
                        fragment.isBannerLoaded = true
                    }
                }
            }
            1 -> {
                val fragment = target as ReaderFragmentNew
                if (previous != current) {
                    if (current == true) {
                        ReaderFragmentNew.releaseNativeAds(fragment)
                    } else {
                        fragment.isBannerLoaded = true
                    }
                }
            }
            else -> {
                if (previous != current) {
                    (target as com.unity3d.ads.core.data.datasource.SwitchingProvider).invoke()
                }
            }
        }
    }
}
