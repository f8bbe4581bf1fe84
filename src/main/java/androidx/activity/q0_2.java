/*
 * Resource id constants for the report-drawn and back-dispatcher-owner view tags.
 */
package androidx.activity;

public abstract class q0_2 {
    public static final int report_drawn = 2131363811;
    public static final int view_tree_on_back_pressed_dispatcher_owner = 2131364366;
}
