package app.media.item;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * An entry that is shown in a media list and may be selected.
 */
public interface PlayableItem {

    Drawable getIcon(Context context, boolean selected);

    int getPosition();

    int getSubtitleRes();

    String getTitle();

    boolean isSelectable();

    /** The id ThemeRegistry knows the theme by: its title. */
    default String themeId() {
        return getTitle();
    }

    // The reader reads a theme under these names: its id, night flag, page background and text colours.
    default String id() {
        return getTitle();
    }

    default boolean isNight() {
        return isSelectable();
    }

    default Drawable background(Context context, boolean fresh) {
        return getIcon(context, fresh);
    }

    default int textColor() {
        return getPosition();
    }

    default int secondaryTextColor() {
        return getSubtitleRes();
    }

    // ... and the setting panel under these.
    default String getThemeId() {
        return getTitle();
    }

    default boolean isNightMode() {
        return isSelectable();
    }

    default Drawable getBackgroundDrawable(Context context, boolean fresh) {
        return getIcon(context, fresh);
    }

    default int getTextColor() {
        return getPosition();
    }
}
