/*
 * Records a paragraph index, a count and an isAuthor flag as a value object whose equals, hashCode
 * and toString cover all three fields.
 */
package app.model;

import common.HashUtils;

public final class ParagraphCommentDataItem {
    public final int paragraph;
    public final int count;
    public final boolean isAuthor;

    // 构造函数
    public ParagraphCommentDataItem(int paragraph, int count, boolean isAuthor) {
        this.paragraph = paragraph;
        this.count = count;
        this.isAuthor = isAuthor;
    }
    // equals 方法
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ParagraphCommentDataItem)) {
            return false;
        }
        ParagraphCommentDataItem that = (ParagraphCommentDataItem) other;

        // 比较 paragraph 和 count
        if (this.paragraph != that.paragraph) {
            return false;
        }
        if (this.count != that.count) {
            return false;
        }

        // 比较 isAuthor
        return this.isAuthor == that.isAuthor;
    }

    // hashCode 方法
    @Override
    public final int hashCode() {
        int result = Integer.hashCode(this.paragraph) * 31;
        result = HashUtils.addIntHash(this.count, result, 31);
        // isAuthor contributes 1231 when true and 1237 when false, so two items differing only in
        // this flag have hashes exactly 6 apart.
        return Boolean.hashCode(this.isAuthor) + result; // 累加 isAuthor 的哈希值
    }
    // toString 方法
    @Override
    public final String toString() {
        return HashUtils.appendBooleanEnd(HashUtils.appendTwoInts(this.paragraph, this.count,
                "ParagraphCommentDataItem(paragraph=", ", count=", ", isAuthor="), this.isAuthor, ")");
    }
}
