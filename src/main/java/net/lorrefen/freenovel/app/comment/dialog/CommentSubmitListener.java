/*
 * Callback receiving a submitted comment's target, target id, target name and text.
 */
package net.lorrefen.freenovel.app.comment.dialog;

public interface CommentSubmitListener {

    void onSubmit(int target, int targetId, String targetName, String content);
}
