/*
 * Value holder grouping three PoolConfig lists, stored as high, middle and low, with one shared
 * PoolCommonConfig. The references are final, but the lists themselves stay mutable. Equality,
 * hashing and text form cover all four fields, and each field must be non-null.
 */
package ads.pool;

import java.util.ArrayList;

public final class RalsaVioConfig {
    public final ArrayList<PoolConfig> high;
    public final ArrayList<PoolConfig> middle;
    public final ArrayList<PoolConfig> low;
    public final PoolCommonConfig common;

    public RalsaVioConfig(ArrayList<PoolConfig> arrayList, ArrayList<PoolConfig> arrayList2, ArrayList<PoolConfig> arrayList3, PoolCommonConfig poolCommonConfig) {
        this.high = arrayList;
        this.middle = arrayList2;
        this.low = arrayList3;
        this.common = poolCommonConfig;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof RalsaVioConfig)) {
                return false;
            }
            RalsaVioConfig ralsaVioConfig = (RalsaVioConfig) obj;
            // Each list compares element by element in order, so the same pools in a different
            // order make two configs unequal.
            if (!this.high.equals(ralsaVioConfig.high) || !this.middle.equals(ralsaVioConfig.middle) || !this.low.equals(ralsaVioConfig.low) || !this.common.equals(ralsaVioConfig.common)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields as ((high*31 + middle)*31 + low)*31 + interval, wrapping silently on
        // int overflow. For example, three empty lists (hash 1 each) with interval 60 give
        // ((1*31+1)*31+1)*31+60 = 30843.
        return Integer.hashCode(this.common.configInterval) + ((this.low.hashCode() + ((this.middle.hashCode() + (this.high.hashCode() * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "RalsaVioConfig(high=" + this.high + ", middle=" + this.middle + ", low=" + this.low + ", common=" + this.common + ")";
    }
}
