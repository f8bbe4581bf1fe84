/*
 * Wraps six one-argument HomeController handlers behind Function1, picking the handler by the
 * selector fixed at construction and casting the argument to the type that handler takes.
 */
package net.lorrefen.freenovel.app.home;

import functions.Function1;
import app.model.RankTitle;
import app.model.StoreCategoryNew;

public final class HomeSingleArgAdapter implements Function1 {

    public final int selector;

    public final HomeController controller;

    public HomeSingleArgAdapter(HomeController controller, int selector) {
        this.selector = selector;
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object arg) {
        // Selectors 0 to 4 are explicit and any other goes to onActionClick; 0 and 3 expect a
        // RankTitle and a StoreCategoryNew, the rest a String, and a mismatch throws
        // ClassCastException.
        switch (selector) {
            case 0:
                return HomeController.onRankTitleClick(controller, (RankTitle) arg);
            case 1:
                return HomeController.onLinkClick(controller, (String) arg);
            case 2:
                return HomeController.onMoreClick(controller, (String) arg);
            case 3:
                return HomeController.onCategoryClick(controller, (StoreCategoryNew) arg);
            case 4:
                return HomeController.onTitleClick(controller, (String) arg);
            default:
                return HomeController.onActionClick(controller, (String) arg);
        }
    }
}
