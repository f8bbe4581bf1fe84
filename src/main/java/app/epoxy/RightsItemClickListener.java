/*
 * Forwards item clicks from a BaseQuickAdapter list to the held ExchangeRightsItem, passing the
 * clicked position to its static setCurrentPage so that position becomes the current page.
 */
package app.epoxy;

import android.view.View;

import androidx.viewpager2.widget.j;

import com.chad.library.adapter.base.BaseQuickAdapter;

import net.lorrefen.freenovel.app.exchange.epoxy_models.ExchangeRightsItem;

public final class RightsItemClickListener implements j, BaseQuickAdapter.OnItemClickListener {

    public final ExchangeRightsItem item;


    public RightsItemClickListener(ExchangeRightsItem item) {
        this.item = item;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ExchangeRightsItem.setCurrentPage(item, position);
    }
}
