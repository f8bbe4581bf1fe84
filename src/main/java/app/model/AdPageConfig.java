/*
 * Holds three integer ad page settings as a value object whose equals, hashCode and toString cover
 * all three fields in the order adPageNum, adStayInterval, adStayTime.
 */
package app.model;

import androidx.compose.foundation.layout.n1;

import common.HashUtils;

public final class AdPageConfig {
    public final int adPageNum;
    public final int adStayInterval;
    public final int adStayTime;

    // 构造函数
    public AdPageConfig(int adPageNum, int adStayInterval, int adStayTime) {
        this.adPageNum = adPageNum;
        this.adStayInterval = adStayInterval;
        this.adStayTime = adStayTime;
    }


    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AdPageConfig)) {
            return false;
        }
        AdPageConfig that = (AdPageConfig) other;

        // Fields are checked one at a time and the first mismatch returns false, so the order
        // affects only how early the check stops, not the result.
        if (this.adPageNum != that.adPageNum) {
            return false;
        }
        if (this.adStayInterval != that.adStayInterval) {
            return false;
        }
        return this.adStayTime == that.adStayTime;
    }
    @Override
    public final int hashCode() {
        // adPageNum starts the hash and adStayTime is added last without a further multiplication
        // by 31.
        int result = Integer.hashCode(this.adPageNum) * 31;
        result = HashUtils.addIntHash(this.adStayInterval, result, 31);
        return Integer.hashCode(this.adStayTime) + result;
    }

    @Override
    public final String toString() {
        return n1.p(HashUtils.appendTwoInts(this.adPageNum, this.adStayInterval, "AdPageConfig(adPageNum=",
                ", adStayInterval=", ", adStayTime="), this.adStayTime, ")");
    }
}
