package app.media.item;

/**
 * Told when the reader style changes; themeChanged says whether the theme is among the changes.
 */
public interface ReaderStyleListener {

    void onStyleChanged(boolean themeChanged);
}
