/*
 * Immutable value holder for an on/off flag, a list of AdTypeMixConfig items and a log-reporting
 * flag; equality, hashing and text output each cover all three fields.
 */
package ads.pool;

import java.util.ArrayList;

public final class MixConfig {
    public final boolean enabled;
    public final ArrayList<AdTypeMixConfig> items;
    public final boolean reportMixLog;

    public MixConfig(boolean z, ArrayList<AdTypeMixConfig> arrayList, boolean z2) {
        this.enabled = z;
        this.items = arrayList;
        this.reportMixLog = z2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof MixConfig)) {
                return false;
            }
            MixConfig mixConfig = (MixConfig) obj;
            // The list compares element by element and in order, so reordered items are unequal;
            // items must be non-null here and in hashCode.
            if (this.enabled != mixConfig.enabled || !this.items.equals(mixConfig.items) || this.reportMixLog != mixConfig.reportMixLog) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes (enabled*31 + items)*31 + reportMixLog. For example, true, an empty list (hash
        // 1) and false give (1231*31+1)*31+1237 = 1184259.
        return Boolean.hashCode(this.reportMixLog) + ((this.items.hashCode() + (Boolean.hashCode(this.enabled) * 31)) * 31);
    }

    @Override
    public final String toString() {
        // The label printed for enabled is "switch", so logs show that word, not the field name.
        StringBuilder sb = new StringBuilder("MixConfig(switch=");
        sb.append(this.enabled);
        sb.append(", items=");
        sb.append(this.items);
        sb.append(", reportMixLog=");
        return sb.append(this.reportMixLog).append(")").toString();
    }
}
