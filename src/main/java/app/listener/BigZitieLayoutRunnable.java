/*
 * Sets the horizontal padding of the activity's rl_ready container. When its children together are
 * narrower than the screen they are centered; otherwise a fixed 12dp inset is used on both sides.
 */
package app.listener;

import app.util.ScreenUtils;

import com.galvator.mbsf.activity.BigZitieActivity;

public final class BigZitieLayoutRunnable implements Runnable {
    public final BigZitieActivity activity;

    @Override
    public final void run() {
        BigZitieActivity bigZitieActivity = activity;
        int screenWidth = ScreenUtils.getScreenWidth(bigZitieActivity.activity);
        int childCount = bigZitieActivity.rl_ready.getChildCount();
        int i = 0;
        int totalWidth = 0;
        // Sums measured widths, so this must run after a measure pass. With no children the total
        // is 0 and each side gets half the screen width.
        while (i < childCount) {
            totalWidth += bigZitieActivity.rl_ready.getChildAt(i).getMeasuredWidth();
            i++;
        }
        // Center the children when they are narrower than the screen
        if (totalWidth < screenWidth) {
            // Example: a 1080 px screen with 680 px of children gives 200 px on each side.
            int padding = (screenWidth - totalWidth) / 2;
            bigZitieActivity.rl_ready.setPadding(padding, 0, padding, 0);
            return;
        }
        bigZitieActivity.rl_ready.setPadding(ScreenUtils.dpToPx(12), 0, ScreenUtils.dpToPx(12), 0);
    }

    public BigZitieLayoutRunnable(BigZitieActivity bigZitieActivity) {
        activity = bigZitieActivity;
    }
}
