/*
 * Holds string-keyed dialog pop data, an expiry time and a mutable shown counter. Only expireTime
 * and pops take part in equals, hashCode and toString; shownCount starts at 0 because the
 * constructor never sets it, and changing it does not alter equality.
 */
package app.model;

import java.util.Map;

public final class UserActionDialogData {
    public final long expireTime;
    public int shownCount;
    public final Map<String, UserActionPop> pops;

    public UserActionDialogData(long expireTime, Map<String, UserActionPop> pops) {
        this.expireTime = expireTime;
        this.pops = pops;
    }

    @Override
    public final boolean equals(Object other) {
        // 如果引用相同，直接返回 true
        if (this != other) {
            // 检查对象类型是否为 UserActionDialogData，并且字段是否相等
            if (other instanceof UserActionDialogData) {
                UserActionDialogData that = (UserActionDialogData) other;
                // 比较 expireTime 字段和 pops 字段是否相等
                if (this.expireTime == that.expireTime && this.pops.equals(that.pops)) {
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
        // Example: an expireTime of 5 hashes to 5, giving 155 before the map hash is added; an
        // empty map adds 0.
        int hash = Long.hashCode(this.expireTime) * 31; // 针对 long 类型特殊处理
        return this.pops.hashCode() + hash;
    }

    @Override
    public final String toString() {
        return "UserActionDialogData(expireTime=" + this.expireTime + ", pops=" + this.pops + ")";
    }
}
