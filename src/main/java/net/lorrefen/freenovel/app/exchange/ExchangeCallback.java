package net.lorrefen.freenovel.app.exchange;

import functions.Function1;
import kotlin.Unit;

import app.model.UserVIPInfoDetail;
import app.model.UserVIPRecharge;

/**
 * Routes a controller callback by index: 0 handles VIP info, any other value handles VIP recharge.
 */
public final class ExchangeCallback implements Function1 {
    public final int index;
    public final ExchangeController controller;

    public ExchangeCallback(ExchangeController exchangeController, int index) {
        this.index = index;
        this.controller = exchangeController;
    }

    @Override
    public final Object invoke(Object obj) {
        int index = this.index;
        if (index == 0) {
            // The argument type must match the index, otherwise the cast throws
            // ClassCastException. As the controller's header callback: 9 when membership is not
            // open, 10 when it is; as its SKU listener: 11 with the product.
            this.controller.onItemClicked(((UserVIPInfoDetail) obj).isOpen() ? 10 : 9, null, null);
        } else {
            this.controller.onItemClicked(11, (UserVIPRecharge) obj, null);
        }
        return Unit.INSTANCE;
    }
}
