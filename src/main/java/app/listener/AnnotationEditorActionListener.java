/*
 * Handles the Done key on one annotation's input field in the font import list: it trims the text
 * and keeps only its first character. It then writes that character to the field, to the
 * annotation object and to the font import view at the row's current position, and hides the
 * keyboard.
 */
package app.listener;

import app.util.KeyboardUtils;

/**
 * 标注编辑器完成操作监听器
 * 用于处理标注输入框的完成按钮事件
 */
public final class AnnotationEditorActionListener implements android.widget.TextView.OnEditorActionListener {
    
    public final com.galvator.mbsf.activity.FontImportActivity.CutoutAdapter adapter;
    public final com.chad.library.adapter.base.viewholder.BaseViewHolder holder;
    public final android.widget.EditText editText;
    public final com.galvator.mbsf.bean.Annotation annotation;
    
    /**
     * 构造函数
     * 
     * @param adapter 适配器
     * @param holder BaseViewHolder
     * @param editText 标注输入框
     * @param annotation 标注数据
     */
    public AnnotationEditorActionListener(com.galvator.mbsf.activity.FontImportActivity.CutoutAdapter adapter, com.chad.library.adapter.base.viewholder.BaseViewHolder holder, android.widget.EditText editText, com.galvator.mbsf.bean.Annotation annotation) {
        this.adapter = adapter;
        this.holder = holder;
        this.editText = editText;
        this.annotation = annotation;
    }
    
    /**
     * 处理编辑器操作事件
     * 
     * @param v 触发事件的视图
     * @param actionId 操作ID
     * @param event 键盘事件
     * @return 是否处理
     */
    @Override
    public boolean onEditorAction(android.widget.TextView v, int actionId, android.view.KeyEvent event) {
        boolean handled = false;
        if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_DONE) {
            // The position is read when Done fires, so the update targets the row this holder is
            // bound to now; NO_POSITION means the holder is not bound, and the action is left
            // unhandled.
            int position = holder.getBindingAdapterPosition();
            if (position == androidx.recyclerview.widget.RecyclerView.NO_POSITION) {
                return handled;
            }
            
            String inputText = v.getText().toString().trim();
            // 输入字限制为1个字
            String singleChar = inputText;
            // For example " ab " trims to "ab" and is cut to "a"; empty input stays empty and is
            // still written through.
            if (singleChar.length() > 1) {
                singleChar = singleChar.substring(0, 1);
            }
            
            // 更新编辑框显示
            editText.setText(singleChar);
            editText.setSelection(singleChar.length());
            
            // 直接更新Annotation对象的值
            annotation.setT(singleChar);
            // 更新到FontImportView
            this.adapter.owner.fontImportView.updateAnnotationText(position, singleChar);
            
            // 隐藏键盘
            KeyboardUtils.hideKeyboard(v);
            handled = true;
        }
        // Only the Done action returns true, so other editor actions fall through to default
        // handling.
        return handled;
    }
}
