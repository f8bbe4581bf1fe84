/*
 * Routes a two-argument callback to one of the static ChannelController handlers, chosen by the
 * index fixed when the object is built. Most branches treat the arguments as a visibility flag and
 * item sensor data. Index 3 treats them as a book and sensor data, and index 9 as an integer and a
 * recommend banner. Whatever the selected handler returns is passed straight back to the caller.
 */
package app.callbacks;

import functions.Function2;

import app.model.Book;
import app.model.StoreRecommendBanner;

import net.lorrefen.freenovel.app.home.ItemSensorData;
import net.lorrefen.freenovel.app.home.channel.ChannelController;

public final class ChannelBooleanFunction implements Function2 {
    /**
     * Chooses the handler. Values 0 to 17 each map to their own named handler, and any other value
     * falls through to the default branch. Because the value is final, each distinct callback
     * needs its own instance.
     */
    public final int index;
    public final ChannelController controller;

    public ChannelBooleanFunction(ChannelController channelController, int i) {
        this.index = i;
        this.controller = channelController;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.index) {
            case 0:
                return ChannelController.bookVisibilityChangedFourth(this.controller, (Boolean) object, (ItemSensorData) object2);
            case 1:
                return ChannelController.bookVisibilityChangedThird(this.controller, (Boolean) object, (ItemSensorData) object2);
            case 2:
                return ChannelController.bookFullVisibilityChangedFourth(this.controller, (Boolean) object, (ItemSensorData) object2);
            case 3:
                // This is one of only two branches whose first argument is not a Boolean. It
                // expects a Book for a clicked book guess.
                return ChannelController.bookGuessClicked(this.controller, (Book) object, (ItemSensorData) object2);
            case 4:
                return ChannelController.guessVisibilityChanged(this.controller, (Boolean) object, (ItemSensorData) object2);
            case 5:
                return ChannelController.bookFullVisibilityChangedSeventh(this.controller, (Boolean) object, (ItemSensorData) object2);
            case 6:
                return ChannelController.bookFullVisibilityChangedFifth(this.controller, (Boolean) object, (ItemSensorData) object2);
            case 7:
                return ChannelController.bookVisibilityChangedSixth(this.controller, (Boolean) object, (ItemSensorData) object2);
            case 8:
                return ChannelController.bookFullVisibilityChangedThird(this.controller, (Boolean) object, (ItemSensorData) object2);
            case 9:
                // This is the only branch with a different second argument: an Integer and a
                // StoreRecommendBanner are passed on for a genre click.
                return ChannelController.genreClicked(this.controller, (Integer) object, (StoreRecommendBanner) object2);
            case 10:
                return ChannelController.bookVisibilityChangedFifth(this.controller, (Boolean) object, (ItemSensorData) object2);
            case 11:
                return ChannelController.bookVisibilityChangedSeventh(this.controller, (Boolean) object, (ItemSensorData) object2);
            case 12:
                return ChannelController.bookFullVisibilityChanged(this.controller, (Boolean) object, (ItemSensorData) object2);
            case 13:
                return ChannelController.bookVisibilityChangedSecond(this.controller, (Boolean) object, (ItemSensorData) object2);
            case 14:
                return ChannelController.bookFullVisibilityChangedSecond(this.controller, (Boolean) object, (ItemSensorData) object2);
            case 15:
                return ChannelController.bookVisibilityChangedAlt(this.controller, (Boolean) object, (ItemSensorData) object2);
            case 16:
                return ChannelController.bookFullVisibilityChangedAlt(this.controller, (Boolean) object, (ItemSensorData) object2);
            case 17:
                return ChannelController.bookVisibilityChanged(this.controller, (Boolean) object, (ItemSensorData) object2);
            // This branch catches every index outside 0 to 17, so a mistyped index silently ends
            // up here instead of failing.
            default:
                return ChannelController.bookFullVisibilityChangedSixth(this.controller, (Boolean) object, (ItemSensorData) object2);
        }
    }
}
