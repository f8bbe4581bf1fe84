/*
 * Function1 adapter that, when invoked, forwards a click on a reply-title item to one of two
 * static handlers chosen by which; the argument is ignored and Unit.INSTANCE is returned.
 */
package comment.click;

import functions.Function1;

import kotlin.Unit;

import net.lorrefen.freenovel.app.comment.dialog.epoxy_models.CommentDetailReplyTitleItem;

public final class TitleItemClickAction implements Function1 {
  public final /* synthetic */ int which;
  public final CommentDetailReplyTitleItem item;

  public /* synthetic */ TitleItemClickAction(CommentDetailReplyTitleItem commentDetailReplyTitleItem, int i) {
    this.which = i;
    this.item = commentDetailReplyTitleItem;
  }

  @Override // functions.Function1
  public final Object invoke(Object p1) {

    // A which of 0 selects the first option; any other value, not just 1, selects the second.
    switch (which) {
      case 0:
        CommentDetailReplyTitleItem.onFirstOptionClicked(item);
        break;
      default:
        CommentDetailReplyTitleItem.onSecondOptionClicked(item);
        break;
    }
    return Unit.INSTANCE;
  }
}
