/*
 * Hosts a selection screen whose content fragment is chosen from the request code in the launching
 * intent. The safeStart overloads either put that code in the requestCode extra and start for a
 * result, or leave it out. initView reads the code back with a default of -1 and swaps the chosen
 * fragment into jizi_select_frame. onCreate overrides the enter transition with push_bottom_in and
 * no_animation.
 */
package com.galvator.mbsf.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galvator.mbsf.R;
import com.galvator.mbsf.base.BaseActivity;
import com.galvator.mbsf.base.MyBaseFragment;
import com.galvator.mbsf.fragment.JiziEditSelectAuthorFragment;
import com.galvator.mbsf.fragment.JiziEditSelectZiTieFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class JiziEditSelectActivity extends BaseActivity {
	/**
	 * Request code that selects the ZiTie fragment in pick mode; any other code except -1 selects
	 * the author fragment.
	 */
	public static final int REQ_SEARCH_JIZI_PICK = 0x3003;
	// Bound by JiziEditSelectActivity_ViewBinding.
	public RadioGroup mRadioGroup;
	public ImageView left_button_;
	public SmartRefreshLayout mRefreshLayout;
	private int requestCode;

	/**
	 * Starts with no request code and expects no result, so initView sees -1.
	 */
	public static void safeStart(Activity context) {
		Intent intent = new Intent(context, JiziEditSelectActivity.class);
		context.startActivity(intent);
	}

	public static void safeStart(Activity context, int reqCode) {
		Intent intent = new Intent(context, JiziEditSelectActivity.class);
		intent.putExtra("requestCode", reqCode);
		context.startActivityForResult(intent, reqCode);
	}

	/**
	 * Starting from the fragment sends the result to that fragment's onActivityResult rather than
	 * only to the host activity.
	 */
	public static void safeStart(Fragment context, int reqCode) {
		Intent intent = new Intent(context.getActivity(), JiziEditSelectActivity.class);
		intent.putExtra("requestCode", reqCode);
		context.startActivityForResult(intent, reqCode);
	}

	@Override
	public void finish() {
		super.finishFromTop();
	}

	@Override
    public int getLayoutId() {
		return R.layout.activity_jizi_edit_select;
	}

	@Override
    public void initView() {
		requestCode = getIntent().getIntExtra("requestCode", -1);

		MyBaseFragment fragment;
		// Example: 0x3003 gives ZiTie(true), -1 gives ZiTie(false), and 5 gives the author
		// fragment built with 5.
		if (requestCode == -1) {
			fragment = JiziEditSelectZiTieFragment.newInstance(false);
		} else if (requestCode == REQ_SEARCH_JIZI_PICK) {
			fragment = JiziEditSelectZiTieFragment.newInstance(true);
		} else {
			fragment = JiziEditSelectAuthorFragment.newInstance(requestCode);
		}
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.jizi_select_frame, fragment);
		// commitAllowingStateLoss does not throw if the activity state was already saved, but the
		// transaction can then be lost on restore.
		transaction.commitAllowingStateLoss();
	}

	@Override
    public void onCreate(@Nullable Bundle paramBundle) {
		super.onCreate(paramBundle);
		overridePendingTransition(R.anim.push_bottom_in, R.anim.no_animation);
	}
}
