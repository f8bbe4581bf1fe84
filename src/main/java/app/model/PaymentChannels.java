/*
 * Holds the list of payment channels plus an isReview flag and compares instances by both. The
 * channels list is kept by reference, so edits to it after construction change equality and
 * hashing.
 */
package app.model;

import java.util.ArrayList;

public final class PaymentChannels {
    public final ArrayList channels;
    public final boolean isReview;

    public PaymentChannels(ArrayList channels, boolean isReview) {
        this.channels = channels;
        this.isReview = isReview;
    }

    @Override
    public final boolean equals(Object other) {
        // 如果引用相同，直接返回 true
        if (this != other) {
            // 检查对象类型是否为 PaymentChannels，并且字段是否相等
            if (other instanceof PaymentChannels) {
                PaymentChannels that = (PaymentChannels) other;
                // 比较 channels 字段和 isReview 字段是否相等
                if (this.channels.equals(that.channels) && this.isReview == that.isReview) {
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
        int hash = this.channels.hashCode() * 31;
        // Example: an empty list with isReview false gives 1 * 31 + 1237 = 1268.
        return Boolean.hashCode(this.isReview) + hash;
    }

    @Override
    public final String toString() {
        return "PaymentChannels(channels=" + this.channels + ", isReview=" + this.isReview + ")";
    }
}
