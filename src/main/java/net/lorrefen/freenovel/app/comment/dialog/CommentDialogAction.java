/*
 * Acts as a no-argument callback for the comment dialog, whose action is fixed by which
 * constructor built it. One action opens a post dialog for the fragment's chapter or paragraph,
 * either as a new comment or as a reply, and reloads the comments once the comment is sent. The
 * other emits a row position with its comment on the view model's refresh subject.
 */
package net.lorrefen.freenovel.app.comment.dialog;

import app.comment.CommentViewModel;

import functions.Function0;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.text.Regex;

import app.analytics.CommentDialogFactory;
import app.model.Comment;

public final class CommentDialogAction implements Function0 {
    /**
     * 0 opens the post dialog; any other value, such as the 1 set by the first constructor, takes
     * the refresh branch.
     */
    public final int index;
    public final CommentDialogFragment2 fragment;
    public final int position;
    public final Comment comment;

    public CommentDialogAction(CommentDialogFragment2 fragment, int position, Comment comment) {
        this.index = 1;
        this.fragment = fragment;
        this.position = position;
        this.comment = comment;
    }

    @Override
    public final Object invoke() {
        int index = this.index;
        Unit unit = Unit.INSTANCE;
        Comment comment = this.comment;
        int position = this.position;
        CommentDialogFragment2 fragment = this.fragment;
        switch (index) {
            case 0:
                Regex companion = PostCommentDialogFragment.SPAM_PATTERN;
                // With no comment to reply to, the dialog keeps the fragment's own type, paragraph
                // text and source page, and gets no reply target.
                if (comment == null) {
                    PostCommentDialogFragment newCommentDialog = CommentDialogFactory.newCommentDialog(fragment.getType(), fragment.getBookId(), fragment.getChapterId(), ((Number) fragment.chapterCode.getValue()).intValue(), fragment.getParagraphIndex(), null, 0, 0, 0, fragment.isNightMode(), (String) fragment.paragraphContent.getValue(), (String) fragment.sourcePage.getValue(), null, 17376);
                    // Once the comment is sent the comments load again, so it shows.
                    newCommentDialog.setCallback((target, targetId, targetName, content) -> CommentViewModel.reloadComments(fragment.getViewModel(), false));
                    newCommentDialog.show(fragment.getChildFragmentManager(), "PostCommentDialogFragment");
                } else {
                     // A reply uses type 4 and targets this comment's author and id; fragment type
                     // 2 labels the source chapter_comment, and any other type gives
                     // paragraph_comment.
                     PostCommentDialogFragment newCommentDialog2 = CommentDialogFactory.newCommentDialog(4, fragment.getBookId(), fragment.getChapterId(), ((Number) fragment.chapterCode.getValue()).intValue(), fragment.getParagraphIndex(), comment.getUserNick(), comment.getUserId(), 0, comment.getCommentId(), fragment.isNightMode(), null, fragment.getType() == 2 ? "chapter_comment" : "paragraph_comment", null, 20608);
                    newCommentDialog2.setCallback((target, targetId, targetName, content) -> CommentViewModel.reloadComments(fragment.getViewModel(), false));
                    newCommentDialog2.show(fragment.getChildFragmentManager(), "PostCommentDialogFragment");
                }
                return unit;
            default:
                // Listeners on the refresh subject receive the row position paired with its
                // comment.
                fragment.getViewModel().getRefreshSubject().onNext(new Pair<Integer, Comment>(position, comment));
                return unit;
        }
    }

    /**
     * This argument order sets index 0, the post-dialog branch.
     */
    public CommentDialogAction(Comment comment, CommentDialogFragment2 fragment, int position) {
        this.index = 0;
        this.comment = comment;
        this.fragment = fragment;
        this.position = position;
    }
}
