/*
 * Callback told of an action on one list item: its position and a type.
 */
package net.lorrefen.freenovel.app.comment.dialog;

public interface CommentItemListener {
    void onItemAction(int position, int type);
}
