/*
 * Describes one reward entry (prizeId, desc, value, coinName and imageId) as a value object. The
 * constructor takes the three ints first and the two strings last, while equals, hashCode and
 * toString follow the field order prizeId, desc, value, coinName, imageId. desc and coinName must
 * be non-null, since equals calls desc.equals and coinName.equals.
 */
package app.model;

import androidx.compose.foundation.layout.n1;

import app.repository.TextUtils2;

import common.HashUtils;

public final class RewardItem2 {
    public final int prizeId;
    public final String desc;
    public final int value;
    public final String coinName;
    public final int imageId;

    public RewardItem2(int prizeId, int value, int imageId, String desc, String coinName) {
        this.prizeId = prizeId;
        this.desc = desc;
        this.value = value;
        this.coinName = coinName;
        this.imageId = imageId;
    }

    @Override
    public final boolean equals(Object other) {
        // 如果引用相同，直接返回 true
        if (this != other) {
            // 检查对象类型是否为 RewardItem2，并且字段是否相等
            if (other instanceof RewardItem2) {
                RewardItem2 that = (RewardItem2) other;
                // 逐一比较字段
                if (this.prizeId == that.prizeId
                        && this.desc.equals(that.desc)
                        && this.value == that.value
                        && this.coinName.equals(that.coinName)
                        && this.imageId == that.imageId) {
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
        int hash = n1.b(Integer.hashCode(this.prizeId) * 31, 31, this.desc);
        int intermediateHash = n1.b(HashUtils.addIntHash(this.value, hash, 31), 31, this.coinName);
        // imageId is added last with no further multiplier, closing the chain that began with
        // prizeId * 31.
        return Integer.hashCode(this.imageId) + intermediateHash;
    }

    @Override
    public final String toString() {
        // The printed label is RewardItem with snake-case keys such as prize_id and coin_name
        // rather than the class and field names, and imageId prints under the key img.
        StringBuilder builder = com.google.android.gms.internal.ads.b_2.m(this.prizeId, "RewardItem(prize_id=",
                ", desc=", this.desc, ", value=");
        builder.append(this.value).append(", coin_name=").append(this.coinName).append(", img=");
        return n1.p(builder, this.imageId, ")");
    }
}
