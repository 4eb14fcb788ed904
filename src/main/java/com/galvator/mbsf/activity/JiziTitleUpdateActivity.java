/*
 * One screen for naming things, chosen by its extras: renaming a jizi when a "jiziBean" extra is
 * present, and otherwise creating a jizi folder, renaming a favourite folder, or creating a
 * favourite folder, according to mode. submit() checks these in a fixed order and calls the
 * matching presenter method. The results come back through set_jizi_add or loadDataSuccess, which
 * close the progress dialog, post a Bus_JiziUpdata event and close the screen. Cancel, success and
 * the back key all go through close(), which hides the keyboard and picks the exit animation.
 */
package com.galvator.mbsf.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import app.listener.JiziTitleFocusTask;
import app.util.KeyboardUtils;
import app.util.ToastUtils;

import com.galvator.mbsf.R;
import com.galvator.mbsf.api.presenter.JiziTitleUpdatePresenterImpl;
import com.galvator.mbsf.api.view.JiziTitleUpdateView;
import com.galvator.mbsf.base.MyBaseActivity;
import com.galvator.mbsf.bean.Bus_JiziUpdata;
import com.galvator.mbsf.bean.JiziBean;
import com.galvator.mbsf.bean.RequestBean;

import org.greenrobot.eventbus.EventBus;

/**
 * 新建 / 修改名称。mode 1 新建集字文件夹，2 修改收藏夹 id 的名称，3 新建收藏夹；
 * 带 "jiziBean" 时修改这个集字的名称（从底部打开，finishFromTop 关闭）。
 */
public class JiziTitleUpdateActivity extends MyBaseActivity<JiziTitleUpdateView, JiziTitleUpdatePresenterImpl>
        implements JiziTitleUpdateView {

    public EditText et_key;
    private int mode;
    private String id;
    private JiziBean jiziBean;

    public static void safeStart(Context context, int mode) {
        // Without an id or title, mode 1 or 3 starts with an empty field.
        safeStart(context, mode, null, null);
    }

    public static void safeStart(Context context, int mode, String id, String title) {
        context.startActivity(new Intent(context, JiziTitleUpdateActivity.class)
                .putExtra("mode", mode).putExtra("id", id).putExtra("title", title));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_jizi_title_update;
    }

    @Override
    public JiziTitleUpdatePresenterImpl getPresenter() {
        return new JiziTitleUpdatePresenterImpl();
    }

    @Override
    public void initView() {
        et_key = findViewById(R.id.et_key);
        TextView tvTitle = findViewById(R.id.tv_title);
        jiziBean = (JiziBean) getIntent().getSerializableExtra("jiziBean");
        // If no mode is given, it defaults to 1, which leads to the create-folder branch in
        // submit().
        mode = getIntent().getIntExtra("mode", 1);
        id = getIntent().getStringExtra("id");
        // A bean's title takes priority over the "title" extra when both are present.
        String title = jiziBean != null ? jiziBean.get_title() : getIntent().getStringExtra("title");
        // Any bean or mode 2 is a rename. Modes 1, 3 and any other value show the create heading.
        tvTitle.setText(jiziBean != null || mode == 2 ? "修改名称" : "新建文件夹");
        if (!TextUtils.isEmpty(title)) {
            et_key.setText(title);
            // The cursor goes to the end of the pre-filled name so the user can edit it straight
            // away.
            et_key.setSelection(title.length());
        }
        findViewById(R.id.tv_cancel).setOnClickListener(v -> close());
        findViewById(R.id.tv_ok).setOnClickListener(v -> submit());
        // The 300 ms delay lets the screen settle before JiziTitleFocusTask runs.
        et_key.postDelayed(new JiziTitleFocusTask(this), 300);
    }

    private void submit() {
        // The name is trimmed, so a name of only spaces is rejected as empty.
        String title = et_key.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.show(activity, "请输入名称");
            return;
        }
        // The bean check comes first, so a bean overrides mode. Any mode other than 2 or 3 falls
        // through to adding a jizi folder.
        if (jiziBean != null) {
            RequestBean bean = new RequestBean();
            // The rename request sends the jizi's id as "jid" with the new title.
            bean.addParams("jid", jiziBean.get_id());
            bean.addParams("title", title);
            presenter.jizi_update_title(bean, true);
        } else if (mode == 2) {
            presenter.fav_update_title(id, title);
        } else if (mode == 3) {
            // mode 3 passes the id extra along with the title; opened with the one-argument
            // safeStart, that id is null.
            presenter.fav_add(id, title);
        } else {
            presenter.jizi_add(title);
        }
    }

    private void close() {
        KeyboardUtils.hideKeyboard(activity);
        // A bean rename uses finishFromTop; every other mode uses a plain finish.
        if (jiziBean != null) {
            finishFromTop();
        } else {
            finish();
        }
    }

    @Override
    public void set_jizi_add(JiziBean rowBean) {
        // 这个 presenter 的 requestSuccess 不关闭进度框，这里关
        closeProgressDialog();
        EventBus.getDefault().post(new Bus_JiziUpdata(rowBean));
        close();
    }

    @Override
    public void loadDataSuccess(String s) {
        closeProgressDialog();
        // 集字改名刷新集字列表，收藏夹的新建/改名刷新收藏列表
        EventBus.getDefault().post(jiziBean != null ? new Bus_JiziUpdata(jiziBean) : new Bus_JiziUpdata(Bus_JiziUpdata.STATUS_FAV_REF));
        close();
    }

    @Override
    public void loadDataError(String msg) {
        closeProgressDialog();
        ToastUtils.show(activity, msg);
    }

    @Override
    public void showProgress() {
        showProgressDialog("");
    }

    @Override
    public void disimissProgress() {
        closeProgressDialog();
    }

    @Override
    public void onBackPressedSupport() {
        close();
    }
}
