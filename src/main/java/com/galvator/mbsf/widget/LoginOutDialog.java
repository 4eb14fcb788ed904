/*
 * Non-cancelable dialog with an OK button and a login button. Both buttons go through onClick,
 * which hands the view to externalClickListener and then dismisses the dialog. Title and body text
 * come from the "title" and "content" arguments. show adds the fragment with a transaction that
 * tolerates state loss.
 */
package com.galvator.mbsf.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galvator.mbsf.R;

public class LoginOutDialog extends DialogFragment implements View.OnClickListener {
    //  定义回调对象
    public View.OnClickListener externalClickListener;
    /**
     * False before the dialog exists and once it is no longer showing.
     */
    public boolean isDialogFragmentShowing() {
        return getDialog() != null && getDialog().isShowing();
    }
    @Override
    public void onClick(View v) {
        // The listener runs before dismiss and can tell the buttons apart by v.getId().
        if (externalClickListener != null) {
            externalClickListener.onClick(v);
        }
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Back presses and outside touches no longer close the dialog, leaving the two buttons as
        // the way out.
        setCancelable(false);
        // 设置背景透明
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View view = inflater.inflate(R.layout.dialog_login_out, container, false);
        //确定 按钮监听
        view.findViewById(R.id.tv_ok).setOnClickListener(this);

        TextView tv_login = view.findViewById(R.id.tv_login);
        // Label and fake bold are set in code, overriding the layout.
        tv_login.setText("登录");
        tv_login.getPaint().setFakeBoldText(true);
        tv_login.setOnClickListener(this);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_txt = view.findViewById(R.id.tv_txt);

        // Without arguments the layout's own text stays; a missing key sets an empty string.
        if (getArguments() != null ) {
            //设置标题
            String title = getArguments().getString("title", "");
            String txt = getArguments().getString("content", "");
            tv_title.setText(title);
            tv_txt.setText(txt);
        }
        return view;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // commitAllowingStateLoss avoids the IllegalStateException that commit throws after the
        // activity saved its state, at the cost of the dialog not being restored if that state is
        // later used.
        ft.commitAllowingStateLoss();
    }
}
