package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

/** Stand-in for MagicIndicator (see MagicIndicator): where one title sits in the strip, whole and by its text. */
public class PositionData {
    public int left;
    public int right;
    public int contentLeft;
    public int contentRight;

    public int horizontalCenter() {
        return (left + right) / 2;
    }
}
