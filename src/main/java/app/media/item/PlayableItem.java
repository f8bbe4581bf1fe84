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
}
