package net.lorrefen.freenovel.app.reader.new_refactor

import delegate.ObservableDelegate
import kotlin.reflect.KProperty

/**
 * Reacts to property changes in ReaderFragmentNew.
 */
class ReaderPropertyObserver(
    value: Boolean,
    private val target: Any,
    private val type: Int
) : ObservableDelegate<Boolean>(value) {

    /**
     * The observed value starts as false.
     */
    constructor(fragment: ReaderFragmentNew, type: Int) : this(false, fragment, type)

    /**
     * Types 0 and 1 act the same: switching to true releases native ads, switching to false marks
     * the banner as loaded.
     */
    override fun afterChange(property: KProperty<*>, previous: Boolean, current: Boolean) {
        when (type) {
            0 -> {
                val fragment = target as ReaderFragmentNew
                // Assignments that leave the value unchanged are ignored.
                if (previous != current) {
                    if (current) {
                        ReaderFragmentNew.releaseNativeAds(fragment)
                    } else {
                        fragment.isBannerLoaded = true
                    }
                }
            }
            1 -> {
                val fragment = target as ReaderFragmentNew
                if (previous != current) {
                    if (current) {
                        ReaderFragmentNew.releaseNativeAds(fragment)
                    } else {
                        fragment.isBannerLoaded = true
                    }
                }
            }
            else -> {
                if (previous != current) {
                    (target as com.unity3d.ads.core.data.datasource.a_2).invoke()
                }
            }
        }
    }
}
