/*
 * Shows a small popup with an arrow that holds settings for automatic character collection: an
 * author entry, a choice between two types and five font buttons, each saved to preferences. show
 * reloads the saved author, type and font into the views, then decides whether the library or the
 * author stays selected, and the library wins when both are stored. Font changes run the callback
 * set by setCallback and dismiss the popup, while clearing the author runs it and leaves the popup
 * open. suppressFontListener is set around code-driven changes to rgFont, so restoring or clearing
 * a font does not save, call back or dismiss.
 */
package com.galvator.mbsf.popupview;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvator.mbsf.R;
import com.galvator.mbsf.activity.SearchActivity;
import app.util.ScreenUtils;
import com.galvator.mbsf.utils.SettingsStore;
import app.util.PreferenceStore;
import com.qmuiteam.qmui.widget.popup.QMUINormalPopup;

public class JiziAutoPopView2 extends QMUINormalPopup<QMUINormalPopup> {
    public ViewHolder holder;
    private Context context;
    private Runnable callback;
    /**
     * libId and authorId hold the stored library id and author id as show last reconciled them;
     * they are only written here.
     */
    private String libId = "";
    private String authorId = "";
    /**
     * True while code changes rgFont itself; the rgFont listener returns at once while it is set.
     */
    private boolean suppressFontListener;

    public JiziAutoPopView2(Activity context) {
        super(context, ScreenUtils.dpToPx(300), ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        bgColor(ContextCompat.getColor(context, R.color.jizi_popu_bg_color));
        borderColor(ContextCompat.getColor(context, R.color.colorAccent2));
        borderWidth(ScreenUtils.dpToPx(1)); //边框宽度
        radius(ScreenUtils.dpToPx(3));
        offsetX(ScreenUtils.dpToPx(0)); //x 轴的偏移量，负值表示左移，正值表示右移
        offsetYIfTop(ScreenUtils.dpToPx(0)); //位置在目标上方时额外添加的y偏移
        offsetYIfBottom(ScreenUtils.dpToPx(0)); //位置在目标下方时额外添加的Y偏移
        edgeProtection(ScreenUtils.dpToPx(2)); //弹层边缘与屏幕的距离
        animStyle(3);
        preferredDirection(0);
        shadow(true);
        shadowElevation(ScreenUtils.dpToPx(3), 0.8f);
        arrow(true);
        arrowSize(ScreenUtils.dpToPx(20), ScreenUtils.dpToPx(12));
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_jizi_add, null);
        //生成 ViewHolder
        holder = new JiziAutoPopView2.ViewHolder(contentView);
        view(contentView);

        // A tap on the author row while it shows the placeholder opens author search and closes
        // the popup; while it shows a name, the tap clears the saved author and runs the callback
        // with the popup left open.
        holder.ll_author.setOnClickListener(v -> {
            if (holder.tvAuthor.getText().toString().equals("书法家")) {
                SearchActivity.start(context, "key_author", "", "书法家", 3);
                // Uses the constructor's Activity parameter rather than the Context field, because
                // the transition call needs an Activity.
                context.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                dismiss();
            } else {
                setAuthor("");
                if (callback != null) {
                    callback.run();
                }
            }
        });
    }

    /**
     * Sets fake bold on each given id's button in rgKid to match its checked state; if an id
     * throws, for example one not found in rgKid so findViewById returns null, it is skipped
     * silently and the loop goes on.
     */
    private static void boldCheckedButtons(JiziAutoPopView2.ViewHolder holder, int... ids) {
        for (int id : ids) {
            try {
                RadioButton btn = holder.rgKid.findViewById(id);
                btn.getPaint().setFakeBoldText(btn.isChecked());
            } catch (Exception e) {

            }
        }
    }


    @Override
    public QMUINormalPopup show(@NonNull View root) {

        // 设置作者显示
        {
            // setAuthor also writes the value back, so a null or empty saved author is stored
            // again as empty.
            String savedAuthor = SettingsStore.getSavedAuthor(context);
            setAuthor(savedAuthor);
        }
        // 根据保存的设置恢复按钮状态
        {
            // kidType is read before clearCheck because clearing a checked group fires the rgKid
            // listener with -1, which stores type 1. Only a stored 2 selects rb_kid2; any other
            // value, such as 0 or 1, selects rb_kid1.
            int kidType = SettingsStore.getKidType(context);
            holder.rgKid.clearCheck();
            if (kidType == 2) {
                holder.rgKid.check(R.id.rb_kid2);
            } else {
                holder.rgKid.check(R.id.rb_kid1);
            }
            //选中按钮的文字加粗
            JiziAutoPopView2.boldCheckedButtons(holder, R.id.rb_kid1, R.id.rb_kid2);
            String savedFont = SettingsStore.getFont(context);
            // Restoring under the flag keeps the rgFont listener from saving again, running the
            // callback and dismissing the popup before it is shown. A saved value other than the
            // five characters leaves no font checked.
            suppressFontListener = true;
            holder.rgFont.clearCheck();
            if (!TextUtils.isEmpty(savedFont)) {
                if ("楷".equals(savedFont)) {
                    holder.rgFont.check(R.id.rb_1);
                } else if ("行".equals(savedFont)) {
                    holder.rgFont.check(R.id.rb_2);
                } else if ("草".equals(savedFont)) {
                    holder.rgFont.check(R.id.rb_3);
                } else if ("隶".equals(savedFont)) {
                    holder.rgFont.check(R.id.rb_4);
                } else if ("篆".equals(savedFont)) {
                    holder.rgFont.check(R.id.rb_5);
                }
            }
            suppressFontListener = false;
        }
        //恢复已选择的字库，若有字库则清空作者
        restoreSelectedLibrary();
        //若有作者名和作者id存在则清空字库
        clearConflictingSelection();
        return super.show(root);
    }
    // 设置作者显示
    public void setAuthor(String str) {
        // Null and empty both show the placeholder in grey with the plain reset icon and store an
        // empty author. Any other text is shown and stored in the accent colour, and the author
        // row's click handler tells these two states apart by the shown text.
        if (TextUtils.isEmpty(str)) {
            holder.tvAuthor.setText("书法家");
            holder.tvAuthor.setTextColor(ContextCompat.getColor(context, R.color.text_color7));
            holder.iv_reset.setImageResource(R.drawable.top_refresh);
            holder.iv_reset.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.text_color7)));
            SettingsStore.saveAuthor(context, "");
        } else {
            holder.tvAuthor.setText(str);
            holder.tvAuthor.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
            holder.iv_reset.setImageResource(R.drawable.top_refresh2);
            holder.iv_reset.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorAccent)));
            SettingsStore.saveAuthor(context, str);
        }
    }

    /**
     * The callback runs after a font change and after the author is cleared; null turns it off.
     */
    public void setCallback(Runnable callback) {
        this.callback = callback;
    }

    //若有作者名和作者id存在则清空字库，否则清空作者id
    public void clearConflictingSelection() {
        // show calls this after restoreSelectedLibrary, which empties the author name and id when
        // a library is stored, so here the library is kept. With no library stored, a stored name
        // and id clear the library keys instead.
        String authorName = SettingsStore.getAuthorName(context);
        authorId = SettingsStore.getAuthorId(context);
        // Both must be non-empty; a name without an id, or an id without a name, clears only the
        // stored author id and leaves the name.
        if (!TextUtils.isEmpty(authorName) && !TextUtils.isEmpty(authorId)) {
            libId = "";
            PreferenceStore.put(context, "jizi_lib_id", "");
            PreferenceStore.put(context, "jizi_lib_title", "");
        } else {
            authorId = "";
            SettingsStore.setAuthorId(context, "");
        }
    }
    // 恢复已选择的字库，若有字库则清空作者
    public void restoreSelectedLibrary() {
        String libTitle = (String) PreferenceStore.get(context, "jizi_lib_title", "");
        libId = (String) PreferenceStore.get(context, "jizi_lib_id", "");
        // Title and id must both be non-empty for the library to be kept, and then the author id
        // and name are cleared; otherwise only the id key is emptied and the title key stays as it
        // was.
        if (!TextUtils.isEmpty(libTitle) && !TextUtils.isEmpty(libId)) {
            authorId = "";
            SettingsStore.setAuthorId(context, "");
            SettingsStore.setAuthorName(context, "");
        } else {
            libId = "";
            PreferenceStore.put(context, "jizi_lib_id", "");
        }
    }

    // 绑定按钮触摸事件
    private void bindButtonTouch(RadioButton... buttons) {
        for (RadioButton button : buttons) {
            button.setOnTouchListener((view, event) -> {
                // Captured before clearing, because afterwards the button reports unchecked.
                boolean isChecked = button.isChecked();
                if (button.isChecked()) {
                    dismiss();
                    suppressFontListener = true;
                    holder.rgFont.clearCheck();
                    suppressFontListener = false;
                    SettingsStore.setFont(view.getContext(), "");
                    if (callback != null) {
                        callback.run();
                    }
                }
                // true consumes the touch on a checked button so it does not handle the touch
                // itself; false lets the normal click check an unchecked one and reach the rgFont
                // listener.
                return isChecked;
            });
        }
    }

    /**
     * Building the holder binds the layout's views, hides three of them and attaches the type and
     * font listeners, which read the outer popup's flag and callback.
     */
    public class ViewHolder {
        @BindView(R.id.iv_reset)
        ImageView iv_reset;
        @BindView(R.id.ll_author)
        View ll_author;
        @BindView(R.id.tvAuthor)
        public TextView tvAuthor;
        @BindView(R.id.rb_1)
        RadioButton rb1;
        @BindView(R.id.rb_2)
        RadioButton rb2;
        @BindView(R.id.rb_3)
        RadioButton rb3;
        @BindView(R.id.rb_4)
        RadioButton rb4;
        @BindView(R.id.rb_5)
        RadioButton rb5;
        @BindView(R.id.rg_font)
        RadioGroup rgFont;
        @BindView(R.id.rb_kid1)
        RadioButton rbKid1;
        @BindView(R.id.rb_kid2)
        RadioButton rbKid2;
        @BindView(R.id.rg_kid)
        RadioGroup rgKid;
        @BindView(R.id.mTvSupplement)
        TextView mTvSupplement;
        @BindView(R.id.tvAgain)
        TextView tvAgain;
        @BindView(R.id.jizi_edit_popu_setting)
        View jizi_edit_popu_setting;

        public ViewHolder(View root) {
            ButterKnife.bind(this, root);
            // 隐藏不用的View
            {
                jizi_edit_popu_setting.setVisibility(View.GONE);
                tvAgain.setVisibility(View.GONE);
                mTvSupplement.setVisibility(View.GONE);
            }
            //设置类型选择的监听
            {
                rgKid.setOnCheckedChangeListener((group1, checkedId) -> {
                    // Any id but rb_kid2, including -1 from clearCheck, stores type 1; the bold
                    // state is refreshed on every change.
                    if (checkedId == R.id.rb_kid2) {
                        SettingsStore.setKidType(root.getContext(), 2);
                    } else {
                        SettingsStore.setKidType(root.getContext(), 1);
                    }
                    JiziAutoPopView2.boldCheckedButtons(JiziAutoPopView2.ViewHolder.this, R.id.rb_kid1, R.id.rb_kid2);
                });
            }
            //设置字体选择的监听
            {
                rgFont.setOnCheckedChangeListener((group1, checkedId) -> {
                    // Changes made while suppressFontListener is set are ignored. Other ids than
                    // rb_1 to rb_5, such as -1, save nothing, but the callback still runs and the
                    // popup is dismissed.
                    if (suppressFontListener) {
                        return;
                    }
                    switch (checkedId) {
                        case R.id.rb_1: {
                            SettingsStore.setFont(root.getContext(), "楷");
                        }
                        break;
                        case R.id.rb_2: {
                            SettingsStore.setFont(root.getContext(), "行");
                        }
                        break;
                        case R.id.rb_3: {
                            SettingsStore.setFont(root.getContext(), "草");
                        }
                        break;
                        case R.id.rb_4: {
                            SettingsStore.setFont(root.getContext(), "隶");
                        }
                        break;
                        case R.id.rb_5: {
                            SettingsStore.setFont(root.getContext(), "篆");
                        }
                        break;
                    }

                    if (callback != null) {
                        callback.run();
                    }
                    dismiss();
                });
            }
            //再次点击已选中的字体按钮时取消选择
            {
                bindButtonTouch(rb1, rb2, rb3, rb4, rb5);
            }
        }

    }
}
