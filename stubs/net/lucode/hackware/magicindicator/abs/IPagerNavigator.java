package net.lucode.hackware.magicindicator.abs;

/** Stand-in for MagicIndicator (see net.lucode.hackware.magicindicator.MagicIndicator): what a MagicIndicator shows and forwards page changes to. */
public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
