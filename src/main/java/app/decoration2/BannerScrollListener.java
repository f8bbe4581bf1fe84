/*
 * Updates the banner after a scroll comes to rest. It reads the first fully visible page from the
 * LinearLayoutManager and stores it as BannerView's current position. It then gives indicator dot
 * position % item count the selected drawable and every other dot the normal one.
 */
package app.decoration2;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import elritix.io.component.widget.BannerView;

/** When the banner settles on a page, makes it the current one and marks its indicator. */
public final class BannerScrollListener extends RecyclerView.OnScrollListener {
    private final BannerView banner;

    public BannerScrollListener(BannerView banner) {
        this.banner = banner;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // This is -1 when no page is fully visible, and the check below then leaves the banner
        // unchanged.
        int position = layoutManager.findFirstCompletelyVisibleItemPosition();
        int count = banner.adapter.items.size();
        if (position < 0 || count == 0) {
            return;
        }
        banner.currentPosition = position;
        // Maps the page back to a list index the same way BannerAdapter does; with 4 items, page
        // 10 selects dot 2.
        int selected = position % count;
        for (int i = 0; i < banner.indicatorContainer.getChildCount(); i++) {
            ((ImageView) banner.indicatorContainer.getChildAt(i))
                    .setImageDrawable(i == selected ? banner.selectedDrawable : banner.normalDrawable);
        }
    }
}
