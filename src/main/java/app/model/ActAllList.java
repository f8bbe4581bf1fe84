/*
 * Holds a list together with a nextId counter and gives the pair value semantics: equals, hashCode
 * and toString all read exactly these two fields, so two instances with equal lists and the same
 * nextId are interchangeable as map keys.
 */
package app.model;

import java.util.ArrayList;

public final class ActAllList {
    public final ArrayList list;
    public final int nextId;

    public ActAllList(ArrayList list, int nextId) {
        this.list = list;
        this.nextId = nextId;
    }

    @Override
    public final boolean equals(Object other) {
        // 如果引用相同，直接返回 true
        if (this != other) {
            // 检查对象类型是否为 ActAllList，并且字段是否相等
            if (other instanceof ActAllList) {
                ActAllList that = (ActAllList) other;
                // 比较 list 字段和 nextId 字段是否相等
                if (this.list.equals(that.list) && this.nextId == that.nextId) {
                    return true;
                }
            }
            // 如果类型不对或字段不相等，返回 false
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: an empty list hashes to 1, so nextId 5 gives 1 * 31 + 5 = 36; a null list would
        // throw here and in equals.
        int hash = this.list.hashCode() * 31;
        return Integer.hashCode(this.nextId) + hash;
    }

    @Override
    public final String toString() {
        return "ActAllList(list=" + this.list + ", nextId=" + this.nextId + ")";
    }
}
