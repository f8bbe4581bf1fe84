/*
 * Holds three integer scores, translationQuality, storyDevelopment and storyTheme, as a value
 * object; equals compares them in that order, stopping at the first difference, and hashCode and
 * toString are built from the same fields.
 */
package app.model;

import androidx.compose.foundation.layout.n1;

import common.HashUtils;

public final class ScoreInfo {
    public final int translationQuality;
    public final int storyDevelopment;
    public final int storyTheme;

    // 构造函数
    public ScoreInfo(int translationQuality, int storyDevelopment, int storyTheme) {
        this.translationQuality = translationQuality;
        this.storyDevelopment = storyDevelopment;
        this.storyTheme = storyTheme;
    }
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ScoreInfo)) {
            return false;
        }
        ScoreInfo that = (ScoreInfo) other;

        if (this.translationQuality != that.translationQuality) {
            return false;
        }
        if (this.storyDevelopment != that.storyDevelopment) {
            return false;
        }
        return this.storyTheme == that.storyTheme;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so a translationQuality of 4 enters as 124
        // before storyDevelopment is folded in; storyTheme is added last unmultiplied.
        int result = Integer.hashCode(this.translationQuality) * 31;
        result = HashUtils.addIntHash(this.storyDevelopment, result, 31);
        return Integer.hashCode(this.storyTheme) + result;
    }
    @Override
    public final String toString() {
        return n1.p(HashUtils.appendTwoInts(this.translationQuality, this.storyDevelopment,
                "ScoreInfo(translationQuality=", ", storyDevelopment=", ", storyTheme="), this.storyTheme, ")");
    }
}
