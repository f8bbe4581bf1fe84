/*
 * Works as a no-argument factory: the index given at construction picks, on every invoke(), which
 * object to build and return. The results range from empty collections and adapters to view model
 * factories, a configured Paint, a fragment and an id-to-code map. The switch runs again on each
 * call, so cases that use a constructor or mapOf return a fresh instance every time, and sharing
 * one instance is left to the caller. Indexes 0 to 28 each have their own case.
 */
package net.lorrefen.freenovel.app.comment.dialog;

import android.graphics.Color;
import android.graphics.Paint;

import com.airbnb.epoxy.EpoxyVisibilityTracker;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import functions.Function0;

import util.DimenUtils;

import app.account.ViewModelFactory;
import app.ui.drawable.HighlightDrawable;

import net.lorrefen.freenovel.R;
import net.lorrefen.freenovel.app.settings.account.SharedViewModelFactory;
import net.lorrefen.freenovel.app.exchange.ExchangeFragment;
import net.lorrefen.freenovel.app.exchange.coins.CoinsLogFragment;
import net.lorrefen.freenovel.app.exchange.points.PointsLogFragment;
import net.lorrefen.freenovel.app.feedback.submit.FeedbackSubmitFragment;
import net.lorrefen.freenovel.app.feedback.submit.SubmitFeedBackImgAdapter;
import net.lorrefen.freenovel.app.history.HistoryFragment;
import net.lorrefen.freenovel.app.history.HistorySelectAdapter;
import net.lorrefen.freenovel.app.home.HomeFragment;
import net.lorrefen.freenovel.app.library.LibraryFragment;
import net.lorrefen.freenovel.app.library.shelf.ShelfAdapter;
import net.lorrefen.freenovel.app.message.MessageFragment;
import net.lorrefen.freenovel.app.message.MessageListAdapter;
import net.lorrefen.freenovel.app.mine.MineFragment;
import net.lorrefen.freenovel.app.ranking.RankingFragment2;
import net.lorrefen.freenovel.app.ranking.adapter.RankingTabAdapter;
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderHeadTimeBatteryView;
import net.lorrefen.freenovel.app.search.SearchActivity;
import net.lorrefen.freenovel.app.search.SearchHintFragment;
import net.lorrefen.freenovel.app.search.SearchRelationFragment;

public final class CommentDialogSupplier implements Function0 {
    // Selects which value invoke() creates.
    public final int index;

    /**
     * Takes any int; there is no check against the cases.
     */
    public CommentDialogSupplier(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        int index = this.index;
        // Some indexes build the same thing: 0, 17 and 18 give an ArrayList, 25 and 26 a
        // LinkedHashSet, 11, 20 and 21 an EpoxyVisibilityTracker, 7 and 8 a
        // SubmitFeedBackImgAdapter, and 15 and 16 a MotionMenuAdapter.
        switch (index) {
            case 0:
                return new ArrayList();
            case 2:
                return new ViewModelFactory(10);
            case 3:
                return new ViewModelFactory(11);
            case 4:
                return new ViewModelFactory(12);
            case 5:
                // Returns whatever c_2.e gives for these two strings; case 23 does the same with
                // six strings.
                return com.bumptech.glide.c_2.e(new String[]{"check_in", "task_group_reward"});
            case 6:
                return new SharedViewModelFactory(8);
            case 9:
                int historyIndex = HistoryFragment.DEFAULT_INDEX;
                return new HistorySelectAdapter();
            case 10:
                int historyIndex2 = HistoryFragment.DEFAULT_INDEX;
                return new ViewModelFactory(17);
            case 11:
                return new EpoxyVisibilityTracker();
            case 12:
                return new ShelfAdapter();
            case 13:
                return new ViewModelFactory(20);
            case 14:
                return new MessageListAdapter();
            case 17:
                return new ArrayList();
            case 18:
                return new ArrayList();
            case 19:
                return new RankingTabAdapter();
            case 20:
                return new EpoxyVisibilityTracker();
            case 21:
                return new EpoxyVisibilityTracker();
            case 22:
                return new HighlightDrawable();
            case 23:
                return com.bumptech.glide.c_2.e(new String[]{"chapter_ads_native", "reader_rewarded_adsfree", "plug_screen", "new_chapter", "chapter_ads_merc", "chapter_end_native"});
            case 24:
                return new SharedViewModelFactory(6);
            case 25:
                return new LinkedHashSet();
            case 26:
                return new LinkedHashSet();
            case 27:
                int batteryIndex = ReaderHeadTimeBatteryView.DEFAULT_INDEX;
                // Flag 1 is Paint.ANTI_ALIAS_FLAG, and the colour string is a fully opaque grey
                // with each channel at A1.
                Paint paint = new Paint(1);
                paint.setColor(Color.parseColor("#FFA1A1A1"));
                // The 12 goes through DimenUtils.toPx instead of being used as a raw pixel size.
                paint.setTextSize(DimenUtils.toPx(12.0f));
                return paint;
            case 28:
                int searchSource = SearchActivity.DEFAULT_SEARCH_SOURCE;
                return new SearchHintFragment();
            // Every index without a case, negatives and 29 upward, lands here and gets
            // ViewModelFactory(29) instead of an error.
            default:
                int relationIndex = SearchRelationFragment.DEFAULT_INDEX;
                return new ViewModelFactory(29);
            case 7:
                return new SubmitFeedBackImgAdapter();
            case 8:
                int feedbackValue = FeedbackSubmitFragment.DEFAULT_VALUE;
                return new SubmitFeedBackImgAdapter();
            case 15:
            case 16:
                int mineType = MineFragment.DEFAULT_TYPE;
                return new MineFragment.MotionMenuAdapter();
            case 1:
                // Maps five view ids to codes: the first three to 1, 2 and 3, and the last two
                // both to 100, so looking up either of those two ids gives the same code.
                return MapsKt.mapOf(new Pair[]{new Pair(R.id.comment_report_type1, 1), new Pair(R.id.comment_report_type2, 2), new Pair(R.id.comment_report_type3, 3), new Pair(R.id.comment_report_type4, 100), new Pair(R.id.comment_report_type5, 100)});
        }
    }
}
