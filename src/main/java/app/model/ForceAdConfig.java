/*
 * Immutable trio of ints, readTime, duration and probability, compared field by field; two configs
 * are equal only when all three match.
 */
package app.model;

import androidx.compose.foundation.layout.n1;

import common.HashUtils;

public final class ForceAdConfig {

    public final int readTime;

    public final int duration;

    public final int probability;

    public ForceAdConfig(int readTime, int duration, int probability) {
        this.readTime = readTime;
        this.duration = duration;
        this.probability = probability;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ForceAdConfig)) return false;
        ForceAdConfig other = (ForceAdConfig) o;
            if (this.readTime != other.readTime) return false;
            if (this.duration != other.duration) return false;
            if (this.probability != other.probability) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Hash seed is readTime times 31, e.g. readTime 5 gives 155, because Integer.hashCode
        // returns the int itself; duration is then folded in through HashUtils.addIntHash with 31,
        // and probability's hash is added last.
        int $r = Integer.hashCode(readTime) * 31;
        $r = HashUtils.addIntHash(duration, $r, 31);
        $r += Integer.hashCode(probability);
        return $r;
    }

    @Override
    public final String toString() {
        // The labels go in field order, readTime, duration, then probability, with the closing
        // parenthesis added last.
        return n1.p(HashUtils.appendTwoInts(readTime, duration, "ForceAdConfig(readTime=", ", duration=", ", probability="), probability, ")");
    }
}
