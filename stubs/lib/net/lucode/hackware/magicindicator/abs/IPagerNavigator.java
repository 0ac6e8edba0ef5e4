/*
 * Stand-in for MagicIndicator's net.lucode.hackware.magicindicator.abs.IPagerNavigator (no registry
 * serves the library): what a MagicIndicator hands the pager's events to.
 */
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();
}
