/*
 * Page-change callback that stores a fixed position and overrides no callback methods.
 */
package app.games.listeners;

import androidx.viewpager2.widget.ViewPager2;

public final class ViewPagerPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final int position;

    public ViewPagerPageChangeListener(int position) {
        this.position = position;
    }
}
