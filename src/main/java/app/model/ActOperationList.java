/*
 * Pairs a list with a total count and compares instances by value: equals, hashCode and toString
 * use both fields, and the list is kept by reference, so later changes to it alter the result of
 * equals and hashCode.
 */
package app.model;

import java.util.ArrayList;

public final class ActOperationList {
    public final ArrayList list;
    public final int total;

    public ActOperationList(ArrayList list, int total) {
        this.list = list;
        this.total = total;
    }

    @Override
    public final boolean equals(Object other) {
        // 如果引用相同，直接返回 true
        if (this != other) {
            // 检查对象类型是否为 ActOperationList，并且字段是否相等
            if (other instanceof ActOperationList) {
                ActOperationList that = (ActOperationList) other;
                // 比较 list 字段和 total 字段是否相等
                if (this.list.equals(that.list) && this.total == that.total) {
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
        // The list hash is weighted by 31 before total is added, e.g. an empty list with total 3
        // gives 1 * 31 + 3 = 34.
        int hash = this.list.hashCode() * 31;
        return Integer.hashCode(this.total) + hash;
    }

    @Override
    public final String toString() {
        return "ActOperationList(list=" + this.list + ", total=" + this.total + ")";
    }
}
