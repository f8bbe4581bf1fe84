package app.ralsavio;

/**
 * Holds a cached ad plus its metadata (weight, pool level and ad type).
 */
public final class RalsaVioItem {

    /** Weight of the ad in the pool. */
    public final int weight;

    /** Pool level of the ad. */
    public final int poolLevel;

    /** Ad type string. */
    public final String adType;

    /** The actual cached ad object. */
    public final CachedAd adItem;

    public RalsaVioItem(int weight, int poolLevel, String adType, CachedAd adItem) {
        this.weight = weight;
        this.poolLevel = poolLevel;
        this.adType = adType;
        this.adItem = adItem;
    }

    /** Field-wise equality check. */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof RalsaVioItem))
            return false;
        RalsaVioItem ralsaVioItem = (RalsaVioItem) obj;
        // Throws if adType or adItem is null, since both are dereferenced on this side.
        return this.weight == ralsaVioItem.weight && this.poolLevel == ralsaVioItem.poolLevel && this.adType.equals(ralsaVioItem.adType) && this.adItem.equals(ralsaVioItem.adItem);
    }

    @Override
    public final int hashCode() {
        // Same fields as equals, combined with the usual 31 multiplier, so equal items hash alike;
        // null adType or adItem throws here too.
        return (((((Integer.hashCode(this.weight) * 31) + Integer.hashCode(this.poolLevel)) * 31) + this.adType.hashCode()) * 31) + this.adItem.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("RalsaVioAdItem(weight=");
        sb.append(this.weight);
        sb.append(", poolLevel=");
        // The pool level is printed through F rather than as the raw int.
        sb.append("PoolLevel(value=").append(this.poolLevel).append(")");
        sb.append(", adType=");
        sb.append(this.adType);
        sb.append(", adItem=");
        sb.append(this.adItem);
        sb.append(")");
        return sb.toString();
    }
}
