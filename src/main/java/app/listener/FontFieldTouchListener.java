/*
 * Touch listener on an annotation input field in the font import list: on every touch event it
 * tells the owner activity which field is being edited. On finger-up it selects that row's
 * annotation in the font import view, records the row as focused, focuses the field and asks for
 * the soft keyboard. It returns false so the EditText still handles the touch and places its
 * cursor.
 */
package app.listener;

/**
 * 字段触摸监听器
 * 用于处理标注输入框的触摸事件
 */
public final class FontFieldTouchListener implements android.view.View.OnTouchListener {
    
    public final com.galvator.mbsf.activity.FontImportActivity.CutoutAdapter adapter;
    public final android.widget.EditText editText;
    public final com.chad.library.adapter.base.viewholder.BaseViewHolder holder;
    
    /**
     * 构造函数
     * 
     * @param adapter 适配器
     * @param editText 标注输入框
     * @param holder BaseViewHolder
     */
    public FontFieldTouchListener(com.galvator.mbsf.activity.FontImportActivity.CutoutAdapter adapter, android.widget.EditText editText, com.chad.library.adapter.base.viewholder.BaseViewHolder holder) {
        this.adapter = adapter;
        this.editText = editText;
        this.holder = holder;
    }
    
    /**
     * 处理触摸事件
     * 
     * @param v 触摸的视图
     * @param event 触摸事件
     * @return 是否处理事件
     */
    @Override
    public boolean onTouch(android.view.View v, android.view.MotionEvent event) {
        // This runs for every action, including down and move, not only on release.
        adapter.owner.setEditTextSelection(editText);
        
        // 处理抬起事件
        if (event.getAction() == android.view.MotionEvent.ACTION_UP) {
            // 获取当前位置
            int position = holder.getBindingAdapterPosition();
            if (position != androidx.recyclerview.widget.RecyclerView.NO_POSITION) {
                // 跳转到对应位置
                if (adapter.owner.fontImportView.getSelectedIndex() != position) {
                    adapter.owner.fontImportView.jumpToAnnotation(position);
                }
                adapter.owner.focusedItemPosition = position;
                
                // 获取焦点并显示键盘
                editText.requestFocus();
                // Any failure to show the keyboard is swallowed so the touch still reaches the
                // field.
                try {
                    android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager) editText.getContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(editText, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT);
                    }
                } catch (Exception e) {
                    // 忽略键盘显示失败
                }
            }
        }
        return false; // 不消费事件，让EditText正常处理
    }
}
