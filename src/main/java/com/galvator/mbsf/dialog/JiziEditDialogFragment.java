/*
 * Inflates the dialog layout, fills its text view from the arguments and hands the close button to
 * a listener built from this fragment.
 */
package com.galvator.mbsf.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.dialog.FragmentCloseListener;

import com.galvator.mbsf.R;

/**
 * 集字编辑的提示框：显示参数 "text"，关闭按钮连同所在的页面一起关掉（FragmentCloseListener）。
 */
public class JiziEditDialogFragment extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_jizi_edit, container, false);
        // With no arguments the text view keeps its layout default. A bundle without "text" passes
        // null, which a TextView shows as empty.
        if (getArguments() != null) {
            ((TextView) contentView.findViewById(R.id.text)).setText(getArguments().getString("text"));
        }
        contentView.findViewById(R.id.btn_close).setOnClickListener(new FragmentCloseListener(this));
        return contentView;
    }
}
