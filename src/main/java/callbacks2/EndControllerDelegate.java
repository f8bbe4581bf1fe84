package callbacks2;

import functions.Function2;

import models.DynamicTypeIdentifier;
import app.model.ReaderEndAiTagBook;

import net.lorrefen.freenovel.app.reader.end.epoxy.EndController;

/**
 * A single class stands in for three two-argument EndController callbacks, chosen by ordinal.
 */
public final class EndControllerDelegate implements Function2 {
    // ordinal = 0 → EndController.onBookClick
    // ordinal = 1 → EndController.onTagClick
    // any other ordinal → EndController.onTagBookClick

    public final int ordinal;
    public final EndController controller;
    
    public EndControllerDelegate(EndController controller, int ordinal) {
        this.ordinal = ordinal;
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // The casts depend on ordinal: a book and an Integer for 0, two Strings for 1, and a tag
        // book and an Integer otherwise. Passing the wrong types throws ClassCastException.
        switch (this.ordinal) {
            case 0: {
                DynamicTypeIdentifier book = (DynamicTypeIdentifier) arg1;
                Integer pos = (Integer) arg2;
                return EndController.onBookClick(controller, book, pos);
            }
            case 1: {
                String type = (String) arg1;
                String priv = (String) arg2;
                return EndController.onTagClick(controller, type, priv);
            }
            default: {
                ReaderEndAiTagBook book = (ReaderEndAiTagBook) arg1;
                Integer pos = (Integer) arg2;
                return EndController.onTagBookClick(controller, book, pos);
            }
        }
    }
}
