/*
 * Adapts a one-argument callback into one of five static ChannelController handlers for footer,
 * action and title clicks, chosen by an index fixed at construction.
 */
package app.callbacks;

import functions.Function1;

import app.model.StoreCategoryNew;

import net.lorrefen.freenovel.app.home.channel.ChannelController;

public final class ChannelStringFunction implements Function1 {
    public final int index;
    public final ChannelController controller;

    public ChannelStringFunction(ChannelController channelController, int i) {
        this.index = i;
        this.controller = channelController;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.index) {
            case 0:
                return ChannelController.footerTextClicked(this.controller, (String) object);
            // Index 1 is the only branch expecting a StoreCategoryNew rather than a String. The
            // same argument cast to the wrong type throws ClassCastException.
            case 1:
                return ChannelController.footerClicked(this.controller, (StoreCategoryNew) object);
            case 2:
                return ChannelController.actionClicked(this.controller, (String) object);
            case 3:
                return ChannelController.titleMoreClicked(this.controller, (String) object);
            // Any index other than 0 to 3 reaches titleClicked.
            default:
                return ChannelController.titleClicked(this.controller, (String) object);
        }
    }
}
