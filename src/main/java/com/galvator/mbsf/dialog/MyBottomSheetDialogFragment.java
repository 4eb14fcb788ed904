/*
 * Shows a non-draggable bottom sheet that displays a text passed in the arguments and a switch
 * between traditional and simplified characters. The switch starts from the checked radio button
 * of the `settings` controller, and its changes go to `SheetTradSimpSwitchListener`, which
 * receives this fragment. `onStart` pins the sheet to a fixed height. Dismissal is forwarded to
 * `dismissListener`.
 */
package com.galvator.mbsf.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dialog.SheetTradSimpSwitchListener;
import app.popup.listener.ZitieDisplayController;

import com.galvator.mbsf.R;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.galvator.mbsf.activity.BigZitieActivity;

public class MyBottomSheetDialogFragment extends BottomSheetDialogFragment {

    /**
     * Read only in `onCreateView`, so it must be assigned before the view is created for the
     * switch to reflect it.
     */
    public ZitieDisplayController settings;
    public BigZitieActivity bigZitieActivity;
    /**
     * Optional callback. It runs after the framework's own dismiss handling.
     */
    public OnDismissListener dismissListener;

    public interface OnDismissListener {
        public void onDismiss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.mybottomsheetdialogfragment, container, false);
        textView = contentView.findViewById(R.id.text);
        if (getArguments() != null) {
            String text = getArguments().getString("text");
            textView.setText(text);
        }
        Switch trad = contentView.findViewById(R.id.trad);
        // Simplified is the default: with no controller or no radio group (for example `settings
        // == null`), this is true and the switch starts unchecked.
        boolean isSimplifiedChecked = settings == null || settings.simpTradGroup == null || settings.simpTradGroup.getCheckedRadioButtonId() == R.id.jian;
        trad.setChecked(!isSimplifiedChecked);
        trad.setOnCheckedChangeListener(new SheetTradSimpSwitchListener(this));
        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        if (dialog != null) {
            FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                int sizeInDp = 160;
                // Converts 160 dp to pixels; at density 2.0 this gives 320 px, and the cast drops
                // any fraction.
                int peekHeight = (int) (sizeInDp * getResources().getDisplayMetrics().density);
                ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                // The sheet's height is set equal to the peek height, so there is no taller
                // expanded state to drag into.
                layoutParams.height = peekHeight;
                bottomSheet.setLayoutParams(layoutParams);
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setPeekHeight(peekHeight);
                behavior.setHideable(false);
                // With hiding and dragging both off, the sheet stays at its peek height and cannot
                // be swiped away.
                behavior.setDraggable(false);
            }
        }
    }

    public TextView textView;

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

}
