/*
 * Mutable record of one reading-history entry with four fields, all 0 until assigned since no
 * constructor sets them; equality and hash cover every field.
 */
package app.model;

import common.HashUtils;

public final class HistoryOp {

    public long id;

    public int bookId;

    public int chapterId;

    public int readTime;


    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HistoryOp)) return false;
        HistoryOp other = (HistoryOp) o;
            if (this.id != other.id) return false;
            if (this.bookId != other.bookId) return false;
            if (this.chapterId != other.chapterId) return false;
            if (this.readTime != other.readTime) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode folds the 64-bit id into an int by XOR of its high and low halves, e.g. id
        // 1 gives 1, then 31 after the multiply; bookId and chapterId are folded in next, then
        // readTime added.
        int $r = Long.hashCode(id) * 31;
        $r = HashUtils.addIntHash(bookId, $r, 31);
        $r = HashUtils.addIntHash(chapterId, $r, 31);
        $r += Integer.hashCode(readTime);
        return $r;
    }

    @Override
    public final String toString() {
        return (new StringBuilder("HistoryOp(id=")).append(id).append(", bookId=").append(bookId).append(", chapterId=").append(chapterId).append(", readTime=").append(readTime).append(")").toString();
    }
}
