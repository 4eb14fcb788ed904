/*
 * Shows the full text of one history entry passed in through the arguments bundle, and lets the
 * host copy that text to the clipboard. newInstance stores the entry under "today". onCreateView
 * reads it back into mToday and fills the text view. copy uses the same field, so it does nothing
 * before the view has been created.
 */
package com.galvator.mbsf.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.ToastUtils;

import com.galvator.mbsf.R;
import com.galvator.mbsf.activity.HistoryActivity;
import com.galvator.mbsf.base.BaseFragment;
import com.galvator.mbsf.bean.TodayBean;

/**
 * 历史上的今天的一条全文，copy() 把它复制到剪贴板。
 */
public class HistoryDetailFragment extends BaseFragment {

    private TodayBean.Today mToday;

    public static HistoryDetailFragment newInstance(TodayBean.Today today) {
        HistoryDetailFragment fragment = new HistoryDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("today", today);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history_detail, container, false);
        // Missing arguments or a missing entry leave mToday null and the text empty instead of
        // throwing.
        mToday = getArguments() == null ? null : (TodayBean.Today) getArguments().getSerializable("today");
        TextView content = view.findViewById(R.id.tv_history_detail);
        content.setText(mToday == null ? "" : mToday._content);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only while it is visible does it tell HistoryActivity which fragment is on top, by its
        // simple class name.
        if (!isHidden() && activity instanceof HistoryActivity) {
            ((HistoryActivity) activity).mCurrent = getClass().getSimpleName();
        }
    }

    public void copy() {
        if (mToday == null) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("history", mToday._content));
        ToastUtils.showToast(activity, "已复制");
    }
}
