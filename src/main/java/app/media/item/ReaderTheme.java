package app.media.item;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * A reader theme: its page background, text colours, id and whether it is the night theme.
 */
public interface ReaderTheme {

    Drawable getBackgroundDrawable(Context context, boolean fresh);

    int getTextColor();

    int getSecondaryTextColor();

    String getThemeId();

    boolean isNightMode();

    /** The id ThemeRegistry knows the theme by. */
    default String themeId() {
        return getThemeId();
    }

    // The reader reads a theme under these names: its id, night flag, page background and text colours.
    default String id() {
        return getThemeId();
    }

    default boolean isNight() {
        return isNightMode();
    }

    default Drawable background(Context context, boolean fresh) {
        return getBackgroundDrawable(context, fresh);
    }

    default int textColor() {
        return getTextColor();
    }

    default int secondaryTextColor() {
        return getSecondaryTextColor();
    }
}
