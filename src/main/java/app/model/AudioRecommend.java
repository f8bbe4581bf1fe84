/*
 * Describes a recommendation entry made of a list of books, a long limitTime, an integer type and
 * a posId, compared field by field in equals and hashed from the same four fields in that order.
 * The books list is kept by reference without copying and must be non-null, because equals and
 * hashCode call methods on it.
 */
package app.model;

import androidx.compose.foundation.layout.n1;

import common.HashUtils;

import java.util.ArrayList;

public final class AudioRecommend {
    public final ArrayList books;
    public final long limitTime;
    public final int type;
    public final int posId;

    public AudioRecommend(ArrayList books, long limitTime, int type, int posId) {
        this.books = books;
        this.limitTime = limitTime;
        this.type = type;
        this.posId = posId;
    }

    @Override
    public final boolean equals(Object other) {
        // 如果引用相同，直接返回 true
        if (this != other) {
            // 检查对象类型是否为 AudioRecommend，并且字段是否相等
            if (other instanceof AudioRecommend) {
                AudioRecommend that = (AudioRecommend) other;
                // 比较 books、limitTime、type 和 posId 字段是否相等
                if (this.books.equals(that.books)
                        && this.limitTime == that.limitTime
                        && this.type == that.type
                        && this.posId == that.posId) {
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
        int hash = HashUtils.addLongHash(this.books.hashCode() * 31, 31, this.limitTime);
        hash = HashUtils.addIntHash(this.type, hash, 31);
        return Integer.hashCode(this.posId) + hash; // 加上 posId 的 hash 值
    }

    @Override
    public final String toString() {
        // 构建 toString() 字符串
        StringBuilder builder = new StringBuilder("AudioRecommend(books=");
        // The list is printed through its own toString, so an empty list appears as [] and each
        // element shows its own toString text.
        builder.append(this.books);
        builder.append(", limitTime=");
        builder.append(this.limitTime);
        n1.x(this.type, this.posId, ", type=", ", posId=", builder);
        return builder.append(")").toString();
    }
}
