package com.galvator.mbsf.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.listener.SettingsDialogClickListener;
import app.widget.MultiClickListener;

/**
 * The settings title's multi-click listener (SettingsActivity.checkServiceIp): six taps open the
 * server choice dialog.
 */
public class SettingsActivity$1 extends MultiClickListener {
    public final SettingsActivity outer;

    public SettingsActivity$1(SettingsActivity outer) {
        this.outer = outer;
    }

    @Override
    public void onClickValid(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(outer.activity);
        builder.setTitle("切换服务器IP？");
        String[] items = {"正式服务", "测试服务"};
        // Index 0 is always preselected, whatever server is currently in use.
        builder.setSingleChoiceItems(items, 0, new SettingsDialogClickListener(this));
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
