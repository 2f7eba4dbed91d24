// Stand-in for com.github.hackware1993:MagicIndicator (not served by any registry here): only the members this app calls.
package net.lucode.hackware.magicindicator.abs;

/** What MagicIndicator shows; it receives the page events. */
public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
