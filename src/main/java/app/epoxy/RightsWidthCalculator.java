/*
 * Lazily computes a float length from the screen width of the held item's resources, picking the
 * factor by kind; the value is returned boxed through Function0.
 */
package app.epoxy;

import net.lorrefen.freenovel.app.exchange.epoxy_models.ExchangeRightsItem;

public final class RightsWidthCalculator implements kotlin.jvm.functions.Function0<Object> {

    public final int kind;

    public final ExchangeRightsItem item;


    public RightsWidthCalculator(ExchangeRightsItem item, int kind) {
        this.kind = kind;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        ExchangeRightsItem item = this.item;
        // Only two outcomes exist: kind 0, and every other value, negative included.
        switch (kind) {
            case 0: {
                int initialPageIndex = ExchangeRightsItem.INITIAL_PAGE_INDEX;
                // 12% of the width, e.g. 1080 px gives 129.6.
                return (float) item.getResources().getDisplayMetrics().widthPixels * 0.12f;
            }
            default: {
                int initialPageIndex = ExchangeRightsItem.INITIAL_PAGE_INDEX;
                // 12.8% of the width, e.g. 1080 px gives 138.24.
                return (float) item.getResources().getDisplayMetrics().widthPixels * 0.128f;
            }

        }
    }
}
