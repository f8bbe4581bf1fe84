/*
 * Wraps a genre list so instances compare, hash and print exactly as their list does; the list is
 * stored by reference and must be non-null.
 */
package app.model;

import java.util.ArrayList;

public final class NewGenreList {
    public final ArrayList list;

    public NewGenreList(ArrayList list) {
        this.list = list;
    }

    @Override
    public final boolean equals(Object other) {
        // 如果引用相同，直接返回 true
        if (this == other) {
            return true;
        }

        // 检查对象类型是否为 NewGenreList，并且 list 字段是否相等
        if (other instanceof NewGenreList) {
            NewGenreList that = (NewGenreList) other;
            // The list comparison is returned directly; a null other fails instanceof above and
            // yields false.
            return this.list.equals(that.list);
        }

        // 类型不匹配，返回 false
        return false;
    }

    @Override
    public final int hashCode() {
        return this.list.hashCode();
    }

    @Override
    public final String toString() {
        return "NewGenreList(list=" + this.list + ")";
    }
}
