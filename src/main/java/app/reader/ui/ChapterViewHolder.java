/*
 * RecyclerView holder for one reader page. It keeps the bound PageDataItem and some state flags,
 * and its constructor wires the comment, gift and wish containers to ReaderFooterClickListener
 * with kinds 0, 1 and 2. bindBadge looks up the comment count in ChapterCache by chapter id, and
 * bindGiftButton looks up the gift mission count in GiftMissionHelper by book id. Both read
 * chapter, so it must be assigned before they are called.
 */
package app.reader.ui;

import android.view.View;

import androidx.collection.LruCache;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;


import net.lorrefen.freenovel.R;
import net.lorrefen.freenovel.app.reader.new_refactor.PageDataItem;
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderFragmentInvoker;

import app.binding.BottomActionsBinding;
import app.binding.ReaderItemBinding;

import app.model.ChapterCommentDataItem;

import cache.ChapterCache;
import helpers.GiftMissionHelper;

public final class ChapterViewHolder extends RecyclerView.ViewHolder {
    /**
     * While null, bindBadge leaves the footer unchanged and bindGiftButton looks up book id 0
     * instead.
     */
    public PageDataItem chapter;
    public ConstraintLayout bottomLayout;
    public final ReaderItemBinding binding;
    public boolean loaded;
    public boolean showMission;
    public ConstraintLayout topLayout;
    public int pageIndex;

    /**
     * Run by a ReaderFooterClickListener whose kind is outside 0 to 2; the constructor here
     * attaches none of that kind.
     */
    public ReaderFragmentInvoker onRetry;

    /**
     * Receives 0 for a comment click, 1 for gift and 2 for wish; when null those clicks only reach
     * analytics tracking.
     */
    public kotlin.jvm.functions.Function1<Object, Object> onItemClick;

    public ChapterViewHolder(ReaderItemBinding binding_) {
        super(binding_.getRoot());
        this.binding = binding_;
        binding_.fragmentReaderItemOperate.commentContainer.setOnClickListener(new ReaderFooterClickListener(this, 0));
        binding_.fragmentReaderItemOperate.giftContainer.setOnClickListener(new ReaderFooterClickListener(this, 1));
        binding_.fragmentReaderItemOperate.wishContainer.setOnClickListener(new ReaderFooterClickListener(this, 2));
    }

    /** Shows the chapter's comment count on the bottom bar, capped at "99+". */
    public final void bindBadge() {
        PageDataItem pageDataItem = chapter;
        if (pageDataItem != null) {
            java.util.Map cache = ChapterCache.cache;
            int i = 0;
            // A chapter with no cache entry keeps the count at 0, which takes the clearing branch
            // below.
            ChapterCommentDataItem chapterCommentDataItem = ChapterCache.get(pageDataItem.getChapterId());
            if (chapterCommentDataItem != null) {
                i = chapterCommentDataItem.getChapterCommentCount();
            }
            // A count of zero clears the existing label, which matters when a recycled view is
            // reused. For example 150 shows "99+" and 42 shows "42".
            if (i > 0) {
                binding.fragmentReaderItemOperate.commentCount.setText(i > 99 ? "99+" : String.valueOf(i));
            } else {
                binding.fragmentReaderItemOperate.commentCount.setText("");
            }
        }
    }

    /** Shows the book's gift mission count next to the gift button label, capped at "(99+)". */
    public final void bindGiftButton() {
        LruCache<Integer, Integer> cache = GiftMissionHelper.cache;
        PageDataItem pageDataItem = chapter;
        int count = GiftMissionHelper.getCount(pageDataItem != null ? pageDataItem.getBookId() : 0);
        // When the count is 0 or less the button text is not written at all, so whatever text it
        // last held stays.
        if (count > 0) {
            BottomActionsBinding bottomActions = binding.fragmentReaderItemOperate;
            View root = binding.getRoot();
            String text;
            // For example, a count of 120 gives the gift label followed by "(99+)", and a count of
            // 7 gives the label followed by "(7)".
            if (count > 99) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(root.getContext().getString(R.string.reader_chapter_mission_bottom_gift));
                stringBuilder.append("(99+)");
                text = stringBuilder.toString();
            } else {
                StringBuilder stringBuilder2 = new StringBuilder();
                stringBuilder2.append(root.getContext().getString(R.string.reader_chapter_mission_bottom_gift));
                stringBuilder2.append('(');
                stringBuilder2.append(count);
                stringBuilder2.append(')');
                text = stringBuilder2.toString();
            }
            bottomActions.giftButton.setText(text);
        }
    }
}
