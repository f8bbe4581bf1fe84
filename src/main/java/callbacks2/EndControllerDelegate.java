package callbacks2;

import functions.Function2;

import app.model.ReaderEndAiTagBook;
import app.model.SearchBook;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;

import net.lorrefen.freenovel.app.reader.end.epoxy.EndController;

/**
 * A single class stands in for three two-argument EndController callbacks, chosen by ordinal.
 */
public final class EndControllerDelegate implements Function2 {
    // ordinal = 0 → a recommended book's click
    // ordinal = 1 → a tag click
    // any other ordinal → an AI-tag book's click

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
        // Each runs what the controller's own listener for that row does.
        switch (this.ordinal) {
            case 0: {
                SearchBook book = (SearchBook) arg1;
                Integer pos = (Integer) arg2;
                Function4<String, String, String, Integer, Unit> listener = controller.getBookItemClickedListener();
                if (listener != null) listener.invoke(String.valueOf(book.getId()), null, null, pos);
                return Unit.INSTANCE;
            }
            case 1: {
                String type = (String) arg1;
                String priv = (String) arg2;
                kotlin.jvm.functions.Function2<String, String, Object> listener = controller.getMFlItemClick();
                if (listener != null) listener.invoke(type, priv);
                return Unit.INSTANCE;
            }
            default: {
                ReaderEndAiTagBook book = (ReaderEndAiTagBook) arg1;
                Integer pos = (Integer) arg2;
                Function4<String, String, String, Integer, Unit> listener = controller.getBookItemClickedListener();
                if (listener != null) listener.invoke(String.valueOf(book.getId()), null, null, pos);
                return Unit.INSTANCE;
            }
        }
    }
}
