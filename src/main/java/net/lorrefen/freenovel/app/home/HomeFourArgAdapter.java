/*
 * Routes sixteen book-click handlers of HomeController through one Function4 type. The selector
 * given at construction picks which static handler invoke calls. The four raw arguments are cast
 * to a Book, a StoreRecommend, a String and ItemSensorData, then passed on together with the
 * stored controller. The handler's return value is returned unchanged, so one adapter instance
 * stands for exactly one click kind.
 */
package net.lorrefen.freenovel.app.home;

import functions.Function4;
import app.model.Book;
import app.model.StoreRecommend;

public final class HomeFourArgAdapter implements Function4 {

    /**
     * Fixed per instance; 0 to 14 select named handlers, and every other value, negatives
     * included, falls to onLimitedFreeBookClick.
     */
    public final int selector;

    public final HomeController controller;

    public HomeFourArgAdapter(HomeController controller, int selector) {
        this.selector = selector;
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3, Object arg4) {
        // The casts run before the call, so an argument of the wrong type throws
        // ClassCastException and no handler runs, while null arguments pass the casts; for example
        // selector 4 with a Book, StoreRecommend, String and ItemSensorData reaches
        // onCoverBookClick.
        switch (selector) {
            case 0:
                return HomeController.onGridBookClick(
                        controller, (Book) arg1, (StoreRecommend) arg2, (String) arg3, (ItemSensorData) arg4);
            case 1:
                return HomeController.onListBookClick(
                        controller, (Book) arg1, (StoreRecommend) arg2, (String) arg3, (ItemSensorData) arg4);
            case 2:
                return HomeController.onHorizontalBookClick(
                        controller, (Book) arg1, (StoreRecommend) arg2, (String) arg3, (ItemSensorData) arg4);
            case 3:
                return HomeController.onVerticalBookClick(
                        controller, (Book) arg1, (StoreRecommend) arg2, (String) arg3, (ItemSensorData) arg4);
            case 4:
                return HomeController.onCoverBookClick(
                        controller, (Book) arg1, (StoreRecommend) arg2, (String) arg3, (ItemSensorData) arg4);
            case 5:
                return HomeController.onCardBookClick(
                        controller, (Book) arg1, (StoreRecommend) arg2, (String) arg3, (ItemSensorData) arg4);
            case 6:
                return HomeController.onTopicBookClick(
                        controller, (Book) arg1, (StoreRecommend) arg2, (String) arg3, (ItemSensorData) arg4);
            case 7:
                return HomeController.onTagBookClick(
                        controller, (Book) arg1, (StoreRecommend) arg2, (String) arg3, (ItemSensorData) arg4);
            case 8:
                return HomeController.onCategoryBookClick(
                        controller, (Book) arg1, (StoreRecommend) arg2, (String) arg3, (ItemSensorData) arg4);
            case 9:
                return HomeController.onDoubleRowBookClick(
                        controller, (Book) arg1, (StoreRecommend) arg2, (String) arg3, (ItemSensorData) arg4);
            case 10:
                return HomeController.onTripleRowBookClick(
                        controller, (Book) arg1, (StoreRecommend) arg2, (String) arg3, (ItemSensorData) arg4);
            case 11:
                return HomeController.onBigCoverBookClick(
                        controller, (Book) arg1, (StoreRecommend) arg2, (String) arg3, (ItemSensorData) arg4);
            case 12:
                return HomeController.onSmallCoverBookClick(
                        controller, (Book) arg1, (StoreRecommend) arg2, (String) arg3, (ItemSensorData) arg4);
            case 13:
                return HomeController.onScrollBookClick(
                        controller, (Book) arg1, (StoreRecommend) arg2, (String) arg3, (ItemSensorData) arg4);
            case 14:
                return HomeController.onFeaturedBookClick(
                        controller, (Book) arg1, (StoreRecommend) arg2, (String) arg3, (ItemSensorData) arg4);
            // Any unlisted selector lands here without error, so a selector outside 0 to 14 still
            // produces a limited-free click.
            default:
                return HomeController.onLimitedFreeBookClick(
                        controller, (Book) arg1, (StoreRecommend) arg2, (String) arg3, (ItemSensorData) arg4);
        }
    }
}
