/*
 * When run, moves MainActivity to the tab at the stored position: the tab layout is updated
 * through l, then the view pager switches to the same index.
 */
package app.ui.callbacks;

import com.ai.videoeffects.activities.MainActivity;

public class MainTabSelector implements Runnable {
    public final MainActivity activity;
    public final int position;

    public MainTabSelector(MainActivity mainActivity, int i) {
        this.activity = mainActivity;
        this.position = i;
    }

    @Override
    public void run() {
        this.activity.binding.content.tabLayout.l(this.position, 0.0f, true, true);
        this.activity.binding.content.viewPager.setCurrentItem(this.position);
    }
}
