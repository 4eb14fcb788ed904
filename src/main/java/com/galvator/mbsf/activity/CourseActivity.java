/*
 * Shows a CourseFragment full screen outside the main tab. initView adds the fragment, hides the
 * top bar and passes the intent's "type" extra into it, using 24577 when the extra is absent.
 */
package com.galvator.mbsf.activity;

import android.view.View;

import com.galvator.mbsf.R;
import com.galvator.mbsf.base.BaseActivity;
import com.galvator.mbsf.fragment.CourseFragment;

public class CourseActivity extends BaseActivity {

    private final CourseFragment fragment = new CourseFragment();

    @Override
    public int getLayoutId() {
        return R.layout.activity_course;
    }

    @Override
    public void initView() {
        fragment.fromMainTab = false;
        addFragment(R.id.fl_main, fragment);
        topBar.setVisibility(View.GONE);
        fragment.mType = getIntent().getIntExtra("type", 24577);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
