/*
 * Click handler that calls the held course fragment's onBackPressedSupport whenever the view it is
 * attached to is tapped; it keeps no other state.
 */
package app.listener2;

import android.view.View;

import com.galvator.mbsf.fragment.CourseFragment;

public final class BackClickListener implements View.OnClickListener {
    public final CourseFragment courseFragment;

    @Override
    public final void onClick(View view) {
        this.courseFragment.onBackPressedSupport();
    }

    public BackClickListener(CourseFragment courseFragment2) {
        this.courseFragment = courseFragment2;
    }
}
