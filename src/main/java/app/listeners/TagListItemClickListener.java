/*
 * Turns a click on a TagListItem into a call of one of its stored callbacks with the item's book.
 * Type 0 uses the general listener and any other value the audio listener. A missing callback is
 * skipped, and every click is then reported to the analytics helper.
 */
package app.listeners;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import net.lorrefen.freenovel.app.tag.TagListItem;

import kotlin.jvm.functions.Function1;

public final class TagListItemClickListener implements View.OnClickListener {
    public final int type;
    public final TagListItem item;

    public TagListItemClickListener(TagListItem tagListItem, int i) {
        this.type = i;
        this.item = tagListItem;
    }

    public final void onClick(View view) {
        TagListItem tagListItem;
        switch (this.type) {
            case 0:
                // The callback is read at click time rather than captured. A callback swapped in
                // later by TagListItemModel's bind, or cleared by its unbind, is therefore the one
                // that applies.
                tagListItem = this.item;
                Function1 function1 = tagListItem.getListener();
                if (function1 != null) {
                    function1.invoke(tagListItem.getBook());
                    break;
                }
                break;
            default:
                tagListItem = this.item;
                Function1 function12 = tagListItem.getAudioListener();
                if (function12 != null) {
                    function12.invoke(tagListItem.getBook());
                    break;
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
