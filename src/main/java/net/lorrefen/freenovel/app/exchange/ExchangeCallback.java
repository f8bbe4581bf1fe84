package net.lorrefen.freenovel.app.exchange;

import functions.Function1;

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
            // ClassCastException.
            return ExchangeController.handleVipInfo(this.controller, (UserVIPInfoDetail) obj);
        } else {
            return ExchangeController.handleVipRecharge(this.controller, (UserVIPRecharge) obj);
        }
    }
}
