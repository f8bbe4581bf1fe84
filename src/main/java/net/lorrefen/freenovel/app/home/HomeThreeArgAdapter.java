/*
 * Adapts two HomeController handlers to Function3, choosing between them by a selector fixed at
 * construction.
 */
package net.lorrefen.freenovel.app.home;

import functions.Function3;
import app.model.Book;
import app.model.StoreRecommend;
import app.model.StoreRecommendBanner;

public final class HomeThreeArgAdapter implements Function3 {

    public final int selector;

    public final HomeController controller;

    public HomeThreeArgAdapter(HomeController controller, int selector) {
        this.selector = selector;
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        // Selector 0 calls onRecommendBookClick with a Book, StoreRecommend and ItemSensorData;
        // every other value calls onBannerVisibilityChanged, casting to a banner, an Integer and a
        // Boolean, so the caller's argument order must match the selector.
        switch (selector) {
            case 0:
                return HomeController.onRecommendBookClick(controller, (Book) arg1, (StoreRecommend) arg2, (ItemSensorData) arg3);
            default:
                return HomeController.onBannerVisibilityChanged(
                        controller, (StoreRecommendBanner) arg1, (Integer) arg2, (Boolean) arg3);
        }
    }
}
