package com.galvator.mbsf.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.galvator.mbsf.MainApplication;
import com.galvator.mbsf.R;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Base of every fragment. activity is the host, set in onAttach (FavListFragment may set it
 * earlier); the loading dialog and the slide-up start go through the host BaseActivity.
 */
public class BaseFragment extends SupportFragment {

    public Activity activity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    public void showProgressDialog(String msg) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showProgressDialog(msg);
        }
    }

    public void closeProgressDialog() {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).closeProgressDialog();
        }
    }

    /** Opens the screen sliding up from the bottom, like BaseActivity.startActivityFromBottom. */
    public void startActivityFromBottom(Intent intent) {
        startActivity(intent);
        activity.overridePendingTransition(R.anim.push_bottom_in, R.anim.no_animation);
    }

    /**
     * 会员权限判断（同 BaseActivity.isCanOpen）：free 为 "1" 直接打开，其余需要会员。
     */
    public boolean isCanOpen(String free) {
        return MainApplication.instance.checkAccess(activity, getView(), free, null);
    }

    public boolean isCanOpen(int free) {
        return isCanOpen(String.valueOf(free));
    }

    /** The cancel button of the loading dialog: closes it. */
    public void cancel() {
        closeProgressDialog();
    }
}
