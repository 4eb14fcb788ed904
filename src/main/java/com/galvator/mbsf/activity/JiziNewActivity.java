/*
 * Lets the user type the text for a new or existing jizi collection, tidy it, and save it, then
 * either stay on the screen or open the jizi editor. The input box et_key is the shared state that
 * most methods read from and write back to. Edits post a task that refreshes the Han-character
 * count, and the topbar, trim, line-break and conversion actions all change et_key in place.
 * Saving calls the presenter's add or update method. Both results arrive through loadDataSuccess
 * or jizi_updateResult and end in saved(), which reads the mSubmit flag set by the button that was
 * pressed.
 */
package com.galvator.mbsf.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.JiziKeyboardShowRunnable;
import app.listener.JiziNewStartTask;
import app.listener.JiziStegItemClickListener;
import app.listener.JiziTipsTask;
import app.listener.JiziTranslateClickListener;
import app.listener.S2tConvertClickListener;
import app.util.ToastUtils;
import app.util.TooltipFactory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvator.mbsf.R;
import com.galvator.mbsf.api.presenter.JiziNewPresenterImpl;
import com.galvator.mbsf.api.view.JiziNewView;
import com.galvator.mbsf.base.MyBaseActivity;
import com.galvator.mbsf.bean.Bus_JiziUpdata;
import com.galvator.mbsf.bean.JiziBean;
import com.galvator.mbsf.bean.Steg;
import com.galvator.mbsf.widget.LineNoEditText;
import com.galvator.mbsf.widget.ReboundScrollView;
import com.qmuiteam.qmui.widget.popup.QMUINormalPopup;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 新建集字：输入要集的文字（可去空格、换行、简繁转换），保存后进入集字编辑。带 "jiziBean" 时修改它的文字。
 */
public class JiziNewActivity extends MyBaseActivity<JiziNewView, JiziNewPresenterImpl> implements JiziNewView {
    public LineNoEditText et_key;
    public TextView jiziTips;
    public View jizi_submit;
    public View jizi_edit_save;
    public View jizi_new_text_line;
    public ReboundScrollView reboundScrollView;
    public TextView jizinew_close;
    public View jizinew_topbar;

    /** 替换建议（一个字的常用替换词） */
    public final BaseQuickAdapter<Steg, BaseViewHolder> mStegAdapter = new BaseQuickAdapter<Steg, BaseViewHolder>(R.layout.item_text_text) {
        @Override
        protected void convert(@NonNull BaseViewHolder holder, Steg steg) {
            holder.setText(R.id.item_tv_title, steg.getWord() + "  " + steg.getWords());
        }
    };
    public QMUINormalPopup qmuiMyPopup;

    /**
     * Null means the next save adds a new jizi. saved() stores the returned bean here, so any
     * later save on this screen updates that record instead of adding a second one.
     */
    private JiziBean mJiziBean;
    /** 保存后是否进入编辑 */
    private boolean mSubmit;

    public static void safeStart(Context context, JiziBean bean) {
        context.startActivity(new Intent(context, JiziNewActivity.class).putExtra("jiziBean", bean));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_jizi_new;
    }

    @Override
    public JiziNewPresenterImpl getPresenter() {
        return new JiziNewPresenterImpl();
    }

    @Override
    public void initView() {
        mJiziBean = (JiziBean) getIntent().getSerializableExtra("jiziBean");
        // Existing text is loaded before the TextWatcher is attached, so this first setText does
        // not post a tips task; setJiziTips below covers the initial count.
        if (mJiziBean != null && mJiziBean.get_text() != null) {
            et_key.setText(mJiziBean.get_text());
            et_key.setSelection(et_key.length());
        }
        JiziTipsHost tipsHost = new JiziTipsHost(this);
        et_key.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Posting defers the refresh until the current edit has finished and the view has
                // processed it.
                et_key.post(new JiziTipsTask(tipsHost));
            }
        });
        setJiziTips();
        et_key.post(new JiziNewStartTask(this));
        // The 300 ms delay gives the layout time to settle before JiziKeyboardShowRunnable runs.
        et_key.postDelayed(new JiziKeyboardShowRunnable(this), 300);
    }

    /** 已输入的字数（只数汉字） */
    public void setJiziTips() {
        // Only code points in the HAN script are counted, so punctuation, Latin letters, digits
        // and whitespace are skipped; "你好, ab" gives 2. Using codePoints keeps a
        // supplementary-plane character from being counted twice.
        long count = et_key.getText().toString().codePoints()
                .filter(cp -> Character.UnicodeScript.of(cp) == Character.UnicodeScript.HAN).count();
        jiziTips.setText("共 " + count + " 字");
    }

    /** 用替换后的全文换掉输入框的文字，光标放到最后 */
    public void processTextMarkReplace(String text) {
        et_key.setText(text);
        // setText moves the cursor to the start, so it is put back at the end for further typing.
        et_key.setSelection(et_key.length());
    }

    /** 顶栏：关闭，或把菜单上的标点插到光标处 */
    public void jizinew_topbar_menu(View view) {
        if (view.getId() == R.id.jizinew_close) {
            finish();
            return;
        }
        CharSequence mark = ((TextView) view).getText();
        // Selection start can be greater than end when text was selected backwards, hence min/max.
        // With no selection both are equal and the mark is simply inserted at the cursor.
        et_key.getText().replace(Math.min(et_key.getSelectionStart(), et_key.getSelectionEnd()), Math.max(et_key.getSelectionStart(), et_key.getSelectionEnd()), mark);
    }

    /** 去掉所有空白 */
    public void jizi_new_text_trim(View view) {
        // Removes spaces, tabs and line breaks everywhere, not just at the ends; "春 眠\n不觉" becomes
        // "春眠不觉".
        processTextMarkReplace(et_key.getText().toString().replaceAll("\\s+", ""));
    }

    /** 在光标处换行 */
    public void jizi_new_text_line(View view) {
        et_key.getText().replace(Math.min(et_key.getSelectionStart(), et_key.getSelectionEnd()), Math.max(et_key.getSelectionStart(), et_key.getSelectionEnd()), "\n");
    }

    /** 简繁转换 */
    public void jizi_new_text_trans(View view) {
        View content = View.inflate(activity, R.layout.popup_jizi_trans, null);
        // The popup offers two conversions, each handled by its own listener, which receives the
        // popup so it can close it.
        QMUINormalPopup bottomDialog = TooltipFactory.createPopup(content, 160);
        content.findViewById(R.id.tv_s2t).setOnClickListener(new S2tConvertClickListener(this, bottomDialog));
        content.findViewById(R.id.tv_t2s).setOnClickListener(new JiziTranslateClickListener(this, bottomDialog));
        bottomDialog.show(view);
    }

    public void jizi_edit_save(View view) {
        // The flag must be set before save() because the result comes back later, in saved().
        mSubmit = false;
        save();
    }

    public void jizi_submit(View view) {
        mSubmit = true;
        save();
    }

    private void save() {
        // Leading and trailing whitespace is dropped before saving; text that is only whitespace
        // counts as empty.
        String text = et_key.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.show(activity, "请输入要集的字");
            return;
        }
        if (mJiziBean == null) {
            // 标题取前 10 个字
            String title = text.replaceAll("\\s+", "");
            presenter.jizi_add(title.length() > 10 ? title.substring(0, 10) : title, text);
        } else {
            presenter.jizi_update(mJiziBean.get_id(), text);
        }
    }

    private void saved(JiziBean bean) {
        mJiziBean = bean;
        // Other screens that subscribe to Bus_JiziUpdata refresh from this event on both add and
        // update.
        EventBus.getDefault().post(new Bus_JiziUpdata(bean));
        if (mSubmit) {
            // With submit, this screen is closed after handing the saved bean to the editor, so
            // Back does not return here.
            JiziEditNewActivity.safeStart(activity, bean);
            finish();
        } else {
            ToastUtils.show(activity, "已保存");
        }
    }

    @Override
    public void loadDataSuccess(JiziBean data) {
        saved(data);
    }

    @Override
    public void jizi_updateResult(JiziBean jiziBean) {
        saved(jiziBean);
    }

    /** 替换建议（对输入框里选中的文字）：点一条把选中的文字换成它 */
    @Override
    public void set_jizi_steg(List<Steg> stegs) {
        // Suggestions only apply to a real selection. Results are ignored when the list is empty,
        // nothing is selected (start == end), or there is no selection (start < 0).
        int start = Math.min(et_key.getSelectionStart(), et_key.getSelectionEnd());
        int end = Math.max(et_key.getSelectionStart(), et_key.getSelectionEnd());
        if (stegs == null || stegs.isEmpty() || start < 0 || start == end) {
            return;
        }
        // The selected text is captured now, so a click uses the text that was marked when the
        // popup opened.
        StegMarkListener listener = new StegMarkListener(this, et_key.getText().subSequence(start, end).toString());
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        mStegAdapter.setNewData(stegs);
        mStegAdapter.setOnItemClickListener(new JiziStegItemClickListener(listener));
        list.setAdapter(mStegAdapter);
        qmuiMyPopup = TooltipFactory.createPopup(list, 200);
        // The popup is anchored to the input box and kept in qmuiMyPopup so other code can reach
        // it.
        qmuiMyPopup.show(et_key);
    }

    /** 识别出的文字接在后面 */
    @Override
    public void set_ai_ocr(List<String> strings) {
        if (strings != null) {
            // OCR lines are joined with no separator and appended after the existing text, not
            // inserted at the cursor.
            et_key.append(TextUtils.join("", strings));
        }
    }

    /** 简繁转换的结果 */
    @Override
    public void setUp(String setup) {
        // A null conversion result leaves the text unchanged; otherwise the whole input is
        // replaced.
        if (setup != null) {
            processTextMarkReplace(setup);
        }
    }

    @Override
    public void loadDataError(String msg) {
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

    /** 替换建议所替换的那段文字 */
    public static class StegMarkListener {
        public final JiziNewActivity this$0;
        public final String markedText;

        public StegMarkListener(JiziNewActivity activity, String markedText) {
            this.this$0 = activity;
            this.markedText = markedText;
        }
    }

    /** JiziTipsTask 通过它刷新字数 */
    public static class JiziTipsHost {
        public final JiziNewActivity owner;

        public JiziTipsHost(JiziNewActivity owner) {
            this.owner = owner;
        }
    }
}
