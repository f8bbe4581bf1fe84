/*
 * Value holder for a single int interval; equality, hashing and text form all depend only on that
 * one field.
 */
package ads.pool;

import androidx.compose.foundation.layout.n1;

public final class PoolCommonConfig {
    public final int configInterval;

    public PoolCommonConfig(int i) {
        this.configInterval = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PoolCommonConfig)) {
            return false;
        }
        // Any two instances built with the same int are equal, whatever their identity.
        return this.configInterval == ((PoolCommonConfig) obj).configInterval;
    }

    @Override
    public final int hashCode() {
        // This matches equals because it hashes only the interval. RalsaVioConfig.hashCode repeats
        // this value directly.
        return Integer.hashCode(this.configInterval);
    }

    @Override
    public final String toString() {
        return n1.h(this.configInterval, "PoolCommonConfig(configInterval=", ")");
    }
}
