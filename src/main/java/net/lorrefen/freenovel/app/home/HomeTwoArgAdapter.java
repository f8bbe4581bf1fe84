/*
 * Lets one Function2 type stand for thirty two-argument HomeController handlers. The selector
 * fixed at construction picks the static handler, and invoke casts both raw arguments to that
 * handler's types before passing them on with the stored controller. The handlers fall into a few
 * shapes: visibility callbacks take a Boolean and ItemSensorData, more and tag clicks take two
 * Strings, rank tabs take an Integer and a RankTitle, and book or banner clicks take the item plus
 * its context. Whatever the handler returns is returned as is.
 */
package net.lorrefen.freenovel.app.home;

import functions.Function2;
import app.model.Book;
import app.model.RankTitle;
import app.model.SearchBook;
import app.model.StoreRecommend;
import app.model.StoreRecommendBanner;

public final class HomeTwoArgAdapter implements Function2 {

    /**
     * Cases 0 to 28 are explicit; any other value, negatives included, reaches onTitleVisible.
     */
    public final int selector;

    public final HomeController controller;

    public HomeTwoArgAdapter(HomeController controller, int selector) {
        this.selector = selector;
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // A selector paired with arguments of another shape throws ClassCastException at the cast,
        // before any handler runs; for example selector 11 needs (Integer, RankTitle) and calls
        // onRankTabClick, while passing (Boolean, ItemSensorData) there fails on the Integer cast.
        switch (selector) {
            case 0:
                return HomeController.onSectionMoreClick(controller, (String) arg1, (String) arg2);
            case 1:
                return HomeController.onBannerVisible(controller, (Boolean) arg1, (ItemSensorData) arg2);
            case 2:
                return HomeController.onRankVisible(controller, (Boolean) arg1, (ItemSensorData) arg2);
            case 3:
                return HomeController.onRecommendMoreClick(controller, (String) arg1, (StoreRecommend) arg2);
            case 4:
                return HomeController.onRecommendTitleClick(controller, (String) arg1, (StoreRecommend) arg2);
            case 5:
                return HomeController.onCategoryVisible(controller, (Boolean) arg1, (ItemSensorData) arg2);
            case 6:
                return HomeController.onGridVisible(controller, (Boolean) arg1, (ItemSensorData) arg2);
            case 7:
                return HomeController.onRankMoreClick(controller, (String) arg1, (String) arg2);
            case 8:
                return HomeController.onTagClick(controller, (String) arg1, (String) arg2);
            case 9:
                return HomeController.onListVisible(controller, (Boolean) arg1, (ItemSensorData) arg2);
            case 10:
                return HomeController.onHorizontalVisible(controller, (Boolean) arg1, (ItemSensorData) arg2);
            case 11:
                // Selectors 11 and 16 share the (Integer, RankTitle) shape, so swapping them still
                // type-checks but calls the other handler.
                return HomeController.onRankTabClick(controller, (Integer) arg1, (RankTitle) arg2);
            case 12:
                return HomeController.onBannerClick(controller, (Integer) arg1, (StoreRecommendBanner) arg2);
            case 13:
                return HomeController.onVerticalVisible(controller, (Boolean) arg1, (ItemSensorData) arg2);
            case 14:
                return HomeController.onCoverVisible(controller, (Boolean) arg1, (ItemSensorData) arg2);
            case 15:
                return HomeController.onCardVisible(controller, (Boolean) arg1, (ItemSensorData) arg2);
            case 16:
                return HomeController.onRankTabVisible(controller, (Integer) arg1, (RankTitle) arg2);
            case 17:
                return HomeController.onSearchBookClick(controller, (SearchBook) arg1, (StoreRecommend) arg2);
            case 18:
                return HomeController.onRankBookClick(controller, (Book) arg1, (ItemSensorData) arg2);
            case 19:
                return HomeController.onRankBookVisible(controller, (Book) arg1, (ItemSensorData) arg2);
            case 20:
                return HomeController.onTopicVisible(controller, (Boolean) arg1, (ItemSensorData) arg2);
            case 21:
                return HomeController.onTopicMoreClick(controller, (String) arg1, (String) arg2);
            case 22:
                return HomeController.onTagVisible(controller, (Boolean) arg1, (ItemSensorData) arg2);
            case 23:
                return HomeController.onDoubleRowVisible(controller, (Boolean) arg1, (ItemSensorData) arg2);
            case 24:
                return HomeController.onTripleRowVisible(controller, (Boolean) arg1, (ItemSensorData) arg2);
            case 25:
                return HomeController.onCategoryMoreClick(controller, (String) arg1, (String) arg2);
            case 26:
                return HomeController.onBigCoverVisible(controller, (Boolean) arg1, (ItemSensorData) arg2);
            case 27:
                return HomeController.onSmallCoverVisible(controller, (Boolean) arg1, (ItemSensorData) arg2);
            case 28:
                return HomeController.onScrollVisible(controller, (Boolean) arg1, (ItemSensorData) arg2);
            // An unlisted selector reaches this visibility handler without error, so its arguments
            // must then be a Boolean and ItemSensorData.
            default:
                return HomeController.onTitleVisible(controller, (Boolean) arg1, (ItemSensorData) arg2);
        }
    }
}
