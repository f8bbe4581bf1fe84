/*
 * Mutable record of one shelf change, holding id, bookId and op, all 0 until assigned; equality
 * and hash cover all three fields.
 */
package app.model;

import common.HashUtils;

public final class ShelfOp {

    public long id;

    public int bookId;

    public int op;


    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ShelfOp)) return false;
        ShelfOp other = (ShelfOp) o;
            if (this.id != other.id) return false;
            if (this.bookId != other.bookId) return false;
            if (this.op != other.op) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // The id's Long hash times 31 seeds the value, bookId is folded in through
        // HashUtils.addIntHash with 31, and op's int value is added last.
        int $r = Long.hashCode(id) * 31;
        $r = HashUtils.addIntHash(bookId, $r, 31);
        $r += Integer.hashCode(op);
        return $r;
    }

    @Override
    public final String toString() {
        return (new StringBuilder("ShelfOp(id=")).append(id).append(", bookId=").append(bookId).append(", op=").append(op).append(")").toString();
    }
}
