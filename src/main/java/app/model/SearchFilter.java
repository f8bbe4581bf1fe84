/*
 * Holds the four lists of a search filter, tags, status, sort and isVipBook, and compares
 * instances by all four lists in that order. Each list is stored by reference without copying and
 * must be non-null, because equals and hashCode call methods on every one of them.
 */
package app.model;

import java.util.ArrayList;

public final class SearchFilter {
    public final ArrayList tags;
    public final ArrayList status;
    public final ArrayList sort;
    public final ArrayList isVipBook;

    // constructor
    public SearchFilter(ArrayList tags, ArrayList status, ArrayList sort, ArrayList isVipBook) {
        this.tags = tags;
        this.status = status;
        this.sort = sort;
        this.isVipBook = isVipBook;
    }

    @Override
    public final boolean equals(Object other) {
        // 如果引用相同，直接返回 true
        if (this != other) {
            // 检查对象类型是否为 SearchFilter，并且字段是否相等
            if (other instanceof SearchFilter) {
                SearchFilter that = (SearchFilter) other;
                // 逐一比较每个字段
                if (this.tags.equals(that.tags)
                        && this.status.equals(that.status)
                        && this.sort.equals(that.sort)
                        && this.isVipBook.equals(that.isVipBook)) {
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
        // 逐步计算 hashCode
        int hash = this.tags.hashCode() * 31; // tags 的 hash 值
        // The running hash is multiplied by 31 before each next list is added, so a list's
        // position matters; with four empty lists the result is ((1 * 31 + 1) * 31 + 1) * 31 + 1 =
        // 30784.
        hash = (this.status.hashCode() + hash) * 31; // 加上 status 的 hash 值
        hash = (this.sort.hashCode() + hash) * 31; // 加上 sort 的 hash 值
        return this.isVipBook.hashCode() + hash; // 加上 isVipBook 的 hash 值
    }

    @Override
    public final String toString() {
        // 构建 toString() 字符串
        return "SearchFilter(tags=" + this.tags +
                ", status=" + this.status +
                ", sort=" + this.sort +
                ", isVipBook=" + this.isVipBook +
                ")";
    }
}
