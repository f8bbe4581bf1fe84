/*
 * Adapts a four-argument click callback into one of eight static ChannelController click handlers,
 * chosen by an index fixed at construction. Every branch passes along the same four values: a
 * book, the recommendation section it came from, a text and item sensor data.
 */
package app.callbacks;

import functions.Function4;

import models.Book;
import app.model.StoreRecommend;

import net.lorrefen.freenovel.app.home.ItemSensorData;
import net.lorrefen.freenovel.app.home.channel.ChannelController;

public final class ChannelFunction4 implements Function4 {
    public final int index;
    public final ChannelController controller;

    public ChannelFunction4(ChannelController channelController, int i) {
        this.index = i;
        this.controller = channelController;
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3, Object object4) {
        // All four casts run before the switch, so an argument of the wrong type throws
        // ClassCastException whatever the index. A null argument passes through to the handler.
        Book book = (Book) object;
        StoreRecommend storeRecommend = (StoreRecommend) object2;
        String text = (String) object3;
        ItemSensorData itemSensorData = (ItemSensorData) object4;
        switch (this.index) {
            case 0:
                return ChannelController.bookClickedFromTitle(this.controller, book, storeRecommend, text, itemSensorData);
            case 1:
                return ChannelController.bookClickedFromGrid(this.controller, book, storeRecommend, text, itemSensorData);
            case 2:
                return ChannelController.bookClickedInGetModels(this.controller, book, storeRecommend, text, itemSensorData);
            case 3:
                return ChannelController.bookClickedInSection(this.controller, book, storeRecommend, text, itemSensorData);
            case 4:
                return ChannelController.bookClickedFromModels(this.controller, book, storeRecommend, text, itemSensorData);
            case 5:
                return ChannelController.bookClickedWithGenreAlt(this.controller, book, storeRecommend, text, itemSensorData);
            case 6:
                return ChannelController.bookClickedWithGenre(this.controller, book, storeRecommend, text, itemSensorData);
            // Indexes 0 to 6 pick named handlers, and every other value, including negative ones,
            // reaches recommendClicked.
            default:
                return ChannelController.recommendClicked(this.controller, book, storeRecommend, text, itemSensorData);
        }
    }
}
