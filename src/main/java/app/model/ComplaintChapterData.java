/*
 * Holds a chapter number, an integer shield and a boolean status as a value object; equals checks
 * the fields in that order and hashCode and toString use the same three.
 */
package app.model;

import common.HashUtils;

public final class ComplaintChapterData {
    public final int number;
    public final int shield;
    public final boolean status;

    // 构造函数
    public ComplaintChapterData(int number, int shield, boolean status) {
        this.number = number;
        this.shield = shield;
        this.status = status;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ComplaintChapterData)) {
            return false;
        }

        ComplaintChapterData that = (ComplaintChapterData) other;

        // 比较每个字段
        if (this.number != that.number) {
            return false;
        }
        if (this.shield != that.shield) {
            return false;
        }
        return this.status == that.status;
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(this.number) * 31;
        result = HashUtils.addIntHash(this.shield, result, 31);
        // Boolean.hashCode gives 1231 for true and 1237 for false, so status adds one of those two
        // constants after the int fields are combined.
        return Boolean.hashCode(this.status) + result;
    }

    @Override
    public final String toString() {
        return HashUtils.appendBooleanEnd(HashUtils.appendTwoInts(this.number, this.shield,
                "ComplaintChapterData(number=", ", shield=", ", status="), this.status, ")");
    }
}
