/*
 * Holds three integer amounts, coin, premium and dedicatedPremium, as a value object; equals
 * compares them in that order and hashCode and toString are built from the same fields, so
 * instances with equal amounts are interchangeable.
 */
package app.model;

import androidx.compose.foundation.layout.n1;

import common.HashUtils;

public final class ChapterHint {
    public final int coin;
    public final int premium;
    public final int dedicatedPremium;

    // 构造函数
    public ChapterHint(int coin, int premium, int dedicatedPremium) {
        this.coin = coin;
        this.premium = premium;
        this.dedicatedPremium = dedicatedPremium;
    }

    // equals() 方法
    @Override
    public final boolean equals(Object other) {
        // 检查是否为同一对象引用
        if (this == other) {
            return true;
        }
        // 检查对象类型是否为 ChapterHint
        if (!(other instanceof ChapterHint)) {
            return false;
        }
        // 强制转换
        ChapterHint that = (ChapterHint) other;

        // 逐一比较字段
        if (this.coin != that.coin) {
            return false;
        }
        if (this.premium != that.premium) {
            return false;
        }
        // 最后比较 dedicatedPremium
        return this.dedicatedPremium == that.dedicatedPremium;
    }

    // hashCode() 方法
    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so coin enters the hash as coin * 31 before
        // premium is folded in; dedicatedPremium is added last with no multiplier.
        int result = Integer.hashCode(this.coin) * 31;
        result = HashUtils.addIntHash(this.premium, result, 31);
        return Integer.hashCode(this.dedicatedPremium) + result;
    }

    // toString() 方法
    @Override
    public final String toString() {
        return n1.p(HashUtils.appendTwoInts(this.coin, this.premium, "ChapterHint(coin=", ", premium=",
                ", dedicatedPremium="), this.dedicatedPremium, ")");
    }
}
