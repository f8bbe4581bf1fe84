/*
 * Wraps a single list of accounts so that two wrappers are equal exactly when their lists are
 * equal, element by element and in order.
 */
package app.model;

import java.util.ArrayList;

public final class BindAccount {
    public final ArrayList accounts;

    public BindAccount(ArrayList accounts) {
        this.accounts = accounts;
    }

    @Override
    public final boolean equals(Object other) {
        // 如果引用相同，直接返回 true
        if (this != other) {
            // 检查对象类型是否为 BindAccount，并且字段是否相等
            if (other instanceof BindAccount) {
                BindAccount that = (BindAccount) other;
                // 比较 accounts 字段是否相等
                if (this.accounts.equals(that.accounts)) {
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
        // The list's own hash is returned unchanged, so an empty list gives 1 for every instance
        // holding one.
        return this.accounts.hashCode();
    }

    @Override
    public final String toString() {
        return "BindAccount(accounts=" + this.accounts + ")";
    }
}
