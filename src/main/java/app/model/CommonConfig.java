/*
 * Holds an app-open ad delay as a long and a forceAd list, compared and hashed by both fields. The
 * constructor takes the list first and the delay second, the reverse of the field order used by
 * equals, hashCode and toString.
 */
package app.model;

import java.util.ArrayList;

public final class CommonConfig {
    public final long hotOpenAppAdDelay;
    public final ArrayList forceAd;

    public CommonConfig(ArrayList forceAd, long hotOpenAppAdDelay) {
        this.hotOpenAppAdDelay = hotOpenAppAdDelay;
        this.forceAd = forceAd;
    }

    @Override
    public final boolean equals(Object other) {
        // 如果引用相同，直接返回 true
        if (this != other) {
            // 检查对象类型是否为 CommonConfig，并且字段是否相等
            if (other instanceof CommonConfig) {
                CommonConfig that = (CommonConfig) other;
                // 比较 hotOpenAppAdDelay 字段和 forceAd 字段是否相等
                if (this.hotOpenAppAdDelay == that.hotOpenAppAdDelay && this.forceAd.equals(that.forceAd)) {
                    return true;
                }
            }
            // 如果类型不对或字段不相等，返回 false
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode folds the high 32 bits into the low ones, so a delay of 1000 hashes to
        // 1000 and the result is 31000 before the list hash is added.
        int hash = Long.hashCode(this.hotOpenAppAdDelay) * 31; // 针对 long 类型特殊处理
        return this.forceAd.hashCode() + hash;
    }

    @Override
    public final String toString() {
        return "CommonConfig(hotOpenAppAdDelay=" + this.hotOpenAppAdDelay + ", forceAd=" + this.forceAd + ")";
    }
}
