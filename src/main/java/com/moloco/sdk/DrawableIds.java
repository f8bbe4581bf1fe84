/*
 * Integer constants naming drawable resources, kept as static fields of an abstract class so no
 * instance is needed to read them.
 */
package com.moloco.sdk;

public abstract class DrawableIds {
    public static final int double_arrow_24;
    public static final int ic_round_close_24;
    /**
     * Fields given a value in their declaration are constant variables in Java terms, so their
     * numbers are copied into reading code at build time, and changing one means rebuilding its
     * readers.
     */
    public static final int ic_round_replay_24 = 2131231704;
    public static final int ic_round_skip_next_24;
    public static final int ic_round_volume_off_24;
    public static final int ic_round_volume_up_24;
    public static final int info_badge;
    public static final int moloco_close;
    public static final int moloco_icon_button_background;
    public static final int moloco_moloco_vast_cta_background = 2131232042;
    public static final int moloco_privacy = 2131232043;
    public static final int moloco_replay = 2131232044;
    public static final int moloco_skip;
    public static final int moloco_star = 2131232046;
    public static final int moloco_twotone_pause_24;
    public static final int moloco_twotone_play_arrow_24;
    public static final int moloco_twotone_volume_off_24;
    public static final int moloco_twotone_volume_up_24;
    public static final int moloco_vast_cta_background = 2131232051;
    public static final int moloco_volume_off;
    public static final int moloco_volume_on;

    static {
        // Fields set in this static block are not constant variables, so readers fetch them at run
        // time and the first read runs this block; each is assigned exactly once.
        double_arrow_24 = 2131231344;
        moloco_close = 2131232040;
        moloco_skip = 2131232045;
        moloco_volume_off = 2131232052;
        moloco_volume_on = 2131232053;
        info_badge = 2131231778;
        ic_round_close_24 = 2131231703;
        ic_round_skip_next_24 = 2131231705;
        ic_round_volume_off_24 = 2131231706;
        ic_round_volume_up_24 = 2131231707;
        moloco_twotone_play_arrow_24 = 2131232048;
        moloco_twotone_pause_24 = 2131232047;
        moloco_twotone_volume_off_24 = 2131232049;
        moloco_twotone_volume_up_24 = 2131232050;
        moloco_icon_button_background = 2131232041;
    }
}
