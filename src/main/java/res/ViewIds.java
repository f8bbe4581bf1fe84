package res;

import net.lorrefen.freenovel.R;

/** The app's view ids (R.id) that DialogBinding looks up. */
public final class ViewIds {
    public static final int dialog_content = R.id.dialog_content;
    public static final int dialog_left_btn = R.id.dialog_left_btn;
    public static final int dialog_right_btn = R.id.dialog_right_btn;
    public static final int dialog_title = R.id.dialog_title;
}
