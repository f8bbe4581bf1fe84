/*
 * Deferred factory whose invoke runs one of sixteen branches picked by kind, using two untyped
 * arguments stored at construction. In the view branches, first is a Context and second is a
 * ViewGroup item: a layout is inflated against that item, added to it as its child, and the result
 * of the matching binding class's bind is returned. Kind 7 instead hands the item to a binding's
 * own inflate. Kind 4 inflates nothing; it returns a cached object or builds one from an enum
 * array.
 */
package app.epoxy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrinix.app.ui.genre.more.BookGenreListItem;

import app.binding.ChapterMissionBinding;
import app.binding.CheckInCalendarBinding;
import app.binding.DailyBinding;
import app.binding.GenreItemBinding;
import app.binding.MissionAdCardBinding;
import app.binding.MissionDailyBinding;
import app.binding.MissionRewardItemBinding;
import app.binding.PlainTextBinding;
import app.binding.ReadMissionBinding;
import app.binding.ReadMissionCardBinding;
import app.binding.ReaderEndBinding;
import app.binding.StoreBookItemBinding;
import app.binding.StoreItemBookBinding;
import app.binding.TagItemBinding;
import app.binding.VipSkuBinding;

import net.lorrefen.freenovel.R;
import net.lorrefen.freenovel.app.exchange.epoxy_models.ExchangeSkuItem;
import net.lorrefen.freenovel.app.genre.epoxy_models.GenreItem;
import net.lorrefen.freenovel.app.genre.epoxy_models.GenreTopItem;
import net.lorrefen.freenovel.app.reader.end.epoxy.EndRecommendTagItem;
import net.lorrefen.freenovel.app.reader.end.epoxy.ReaderEndBookInfoItem;
import net.lorrefen.freenovel.app.reader.end.epoxy.ReaderEndTitleItem;
import net.lorrefen.freenovel.app.rewards.mission.epoxy.MissionAdsGroupItem;
import net.lorrefen.freenovel.app.rewards.mission.epoxy.MissionCheckInItem;
import net.lorrefen.freenovel.app.rewards.mission.epoxy.MissionDailyGroup;
import net.lorrefen.freenovel.app.rewards.mission.epoxy.MissionDailyItem;
import net.lorrefen.freenovel.app.rewards.mission.epoxy.MissionReadChapterGroupItem;
import net.lorrefen.freenovel.app.rewards.mission.epoxy.MissionReadGroupItem;
import net.lorrefen.freenovel.app.rewards.mission.epoxy.MissionReadItem;
import net.lorrefen.freenovel.app.rewards.mission.epoxy.MissionWatchAdItem;

import vn.c1_2;
import vn.y_2;

public final class ViewHolderFactory implements kotlin.jvm.functions.Function0<Object> {

    /**
     * Picks the branch: 0 to 14 each have a case, and any other value, negative included, takes
     * the default branch.
     */
    public final int kind;

    /**
     * A Context in every branch except kind 4, where it must be an rn.a_2; any other type fails
     * with ClassCastException.
     */
    public final Object first;

    /**
     * The container item that each view branch casts to its expected class, or the name string for
     * kind 4.
     */
    public final Object second;


    public ViewHolderFactory(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0: {
                Context context = (Context) first;
                // The cast fails with ClassCastException if kind 0 was paired with a different
                // item class, before anything is inflated.
                ViewGroup group = (ExchangeSkuItem) second;
                int defaultSkuFlag = ExchangeSkuItem.DEFAULT_SKU_FLAG;
                // Inflating with the parent but attachToRoot false gives the root layout params
                // from the group without attaching it, and addView then attaches it once. Passing
                // true would return the group itself, which breaks both the addView and the bind
                // that follow.
                View view = LayoutInflater.from(context).inflate(R.layout.item_exchange_sku, group, false);
                group.addView(view);
                return VipSkuBinding.bind(view);
            }
            // Kinds 1, 2, 3, 5, 6 and 8 to 14 repeat kind 0's inflate, addView and bind steps and
            // differ only in item class, layout and binding class.
            case 1: {
                Context context = (Context) first;
                ViewGroup group = (EndRecommendTagItem) second;
                int emptyFlag = EndRecommendTagItem.EMPTY_FLAG;
                View view = LayoutInflater.from(context).inflate(R.layout.item_end__recommend_tag_list, group, false);
                group.addView(view);
                return StoreItemBookBinding.bind(view);
            }
            case 2: {
                Context context = (Context) first;
                ViewGroup group = (ReaderEndBookInfoItem) second;
                int emptyFlag = ReaderEndBookInfoItem.EMPTY_FLAG;
                View view = LayoutInflater.from(context).inflate(R.layout.layout_reader_end_book_info, group, false);
                group.addView(view);
                return ReaderEndBinding.bind(view);
            }
            case 3: {
                Context context = (Context) first;
                ViewGroup group = (ReaderEndTitleItem) second;
                int emptyFlag = ReaderEndTitleItem.EMPTY_FLAG;
                View view = LayoutInflater.from(context).inflate(R.layout.layout_reader_end_title, group, false);
                group.addView(view);
                return TagItemBinding.bind(view);
            }
            case 4: {
                // Reuses the cached descriptor, or builds one from the enum constant names.
                rn.a_2 serializer = (rn.a_2) first;
                String serialName = (String) second;
                c1_2 collector = (y_2) serializer.c;
                // When field c is null, a new y_2 is built from serialName and the length of the
                // Enum array in field b.
                if (collector == null) {
                    Enum[] values = (Enum[]) serializer.b;
                    collector = new y_2(serialName, values.length);
                    for (Enum value : values) {
                        // j is called once per constant in array order with its name() and false;
                        // e.g. three constants mean three calls, and an empty array gives a y_2
                        // built with 0 and no calls.
                        collector.j(value.name(), false);
                    }
                }
                return collector;
            }
            case 5: {
                Context context = (Context) first;
                ViewGroup group = (GenreItem) second;
                int itemType = GenreItem.ITEM_TYPE;
                View view = LayoutInflater.from(context).inflate(R.layout.item_genre, group, false);
                group.addView(view);
                return GenreItemBinding.bind(view);
            }
            case 6: {
                Context context = (Context) first;
                ViewGroup group = (GenreTopItem) second;
                int itemType = GenreTopItem.ITEM_TYPE;
                View view = LayoutInflater.from(context).inflate(R.layout.item_genre_top, group, false);
                group.addView(view);
                return PlainTextBinding.bind(view);
            }
            case 7: {
                Context context = (Context) first;
                BookGenreListItem item = (BookGenreListItem) second;
                int defaultFlags = BookGenreListItem.DEFAULT_FLAGS;
                // Unlike the other view kinds, nothing here adds a view to the item; it is passed
                // with the inflater to StoreBookItemBinding.inflate.
                return StoreBookItemBinding.inflate(LayoutInflater.from(context), item);
            }
            case 8: {
                Context context = (Context) first;
                ViewGroup group = (MissionAdsGroupItem) second;
                int defaultState = MissionAdsGroupItem.DEFAULT_STATE;
                View view = LayoutInflater.from(context).inflate(R.layout.item_mission_watch_ad_layout, group, false);
                group.addView(view);
                return MissionAdCardBinding.bind(view);
            }
            case 9: {
                Context context = (Context) first;
                ViewGroup group = (MissionCheckInItem) second;
                int defaultState = MissionCheckInItem.DEFAULT_STATE;
                View view = LayoutInflater.from(context).inflate(R.layout.item_mission_check_in, group, false);
                group.addView(view);
                return CheckInCalendarBinding.bind(view);
            }
            case 10: {
                Context context = (Context) first;
                ViewGroup group = (MissionDailyGroup) second;
                int defaultValue = MissionDailyGroup.DEFAULT_VALUE;
                View view = LayoutInflater.from(context).inflate(R.layout.item_mission_daily_group_layout, group, false);
                group.addView(view);
                return DailyBinding.bind(view);
            }
            case 11: {
                Context context = (Context) first;
                ViewGroup group = (MissionDailyItem) second;
                int defaultValue = MissionDailyItem.DEFAULT_VALUE;
                View view = LayoutInflater.from(context).inflate(R.layout.item_mission_daily, group, false);
                group.addView(view);
                return MissionDailyBinding.bind(view);
            }
            case 12: {
                Context context = (Context) first;
                ViewGroup group = (MissionReadChapterGroupItem) second;
                int defaultValue = MissionReadChapterGroupItem.DEFAULT_VALUE;
                View view = LayoutInflater.from(context).inflate(R.layout.item_mission_read_chapter_layout, group, false);
                group.addView(view);
                return ChapterMissionBinding.bind(view);
            }
            case 13: {
                Context context = (Context) first;
                ViewGroup group = (MissionReadGroupItem) second;
                int defaultValue = MissionReadGroupItem.DEFAULT_VALUE;
                View view = LayoutInflater.from(context).inflate(R.layout.item_mission_read_layout, group, false);
                group.addView(view);
                return ReadMissionCardBinding.bind(view);
            }
            case 14: {
                Context context = (Context) first;
                ViewGroup group = (MissionReadItem) second;
                int defaultValue = MissionReadItem.DEFAULT_VALUE;
                View view = LayoutInflater.from(context).inflate(R.layout.item_mission_read, group, false);
                group.addView(view);
                return ReadMissionBinding.bind(view);
            }
            default: {
                Context context = (Context) first;
                // Reached by any kind outside 0 to 14, such as 15 or -1; a caller with another
                // item class fails at this cast.
                ViewGroup group = (MissionWatchAdItem) second;
                int defaultValue = MissionWatchAdItem.DEFAULT_VALUE;
                View view = LayoutInflater.from(context).inflate(R.layout.item_mission_watch_ad, group, false);
                group.addView(view);
                return MissionRewardItemBinding.bind(view);
            }
        }
    }
}
