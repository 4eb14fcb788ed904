/*
 * Dialog fragment offering several choice buttons plus a cancel button, each of which forwards its
 * own view id to dialogClickListener. The dialog does not close itself on a click; the caller
 * decides what each id means and when to dismiss. onCreate stores the activity, and onStart uses
 * it to size the window to three quarters of the screen width with a transparent background.
 */
package com.galvator.mbsf.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.galvator.mbsf.R;

import app.util.ScreenUtils;

public class JiZiUnsetDialog extends DialogFragment {
    /**
     * Set by the caller; while it is null every button click is ignored.
     */
    public OnDialogClickListener dialogClickListener;
    /**
     * Captured in onCreate, so it is set before onStart reads the screen width from it.
     */
    public Context activityContext;
    /**
     * 点击事件回调
     */
    public interface OnDialogClickListener {
        /**
         * Receives the R.id of the tapped button; cancel is reported the same way rather than
         * dismissing the dialog.
         */
        void onDialogClickClick(int id);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    public static class ListenerHolder {
        public OnDialogClickListener listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityContext = getActivity();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_jizi, container, false);
        // All five handlers share one pattern: a null check, then the button's id passed to the
        // listener.
        view.findViewById(R.id.jizi).setOnClickListener(v -> {
            if (dialogClickListener != null) {
                dialogClickListener.onDialogClickClick(R.id.jizi);
            }
        });

        view.findViewById(R.id.travey).setOnClickListener(v -> {
            if (dialogClickListener != null) {
                dialogClickListener.onDialogClickClick(R.id.travey);
            }
        });

        view.findViewById(R.id.zhuixun).setOnClickListener(v -> {
            if (dialogClickListener != null) {
                dialogClickListener.onDialogClickClick(R.id.zhuixun);
            }
        });

        view.findViewById(R.id.fanqie).setOnClickListener(v -> {
            if (dialogClickListener != null) {
                dialogClickListener.onDialogClickClick(R.id.fanqie);
            }
        });

        view.findViewById(R.id.cancel).setOnClickListener(v -> {
            if (dialogClickListener != null) {
                dialogClickListener.onDialogClickClick(R.id.cancel);
            }
        });
        return view;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        super.show(manager, tag);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Example: a 1080 px wide screen gives a window 810 px wide; height wraps the inflated
            // layout.
            dialog.getWindow().setLayout((int) (ScreenUtils.getScreenWidth(activityContext) * 0.75f), ViewGroup.LayoutParams.WRAP_CONTENT);
            // Replacing the default window background leaves only the inflated layout's own
            // drawing visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
