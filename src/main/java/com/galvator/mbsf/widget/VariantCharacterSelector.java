/*
 * Renders a horizontal, scrollable row of single-character TextViews and lets the user pick one at
 * a time. Picking a character that has entries in the variants map replaces its TextView, at the
 * same child index, with a LinearLayout of CheckBoxes, one per VartsBean. Those CheckBoxes show
 * either the variant's hanzi text or an image loaded with Glide. deselectCharacter swaps that
 * container back for a plain TextView. selectedIndex, selectedCharacter and lastSelectedVariant
 * are shared state, and every variant helper reads the container at selectedIndex. Selection,
 * deselection and variant toggles are reported through OnCharacterSelectListener.
 */
package com.galvator.mbsf.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.widget.ScrollToChildRunnable;
import app.widget.VariantCharacterClickListener;
import app.widget.SelectFirstChildRunnable;
import app.widget.CheckBoxDrawableTarget;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.galvator.mbsf.MainApplication;
import com.galvator.mbsf.R;
import com.galvator.mbsf.bean.VartsBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VariantCharacterSelector extends HorizontalScrollView {
    /**
     * Holds one child per character, in the same order as characters; the selected child may be a
     * variant LinearLayout instead of a TextView.
     */
    public LinearLayout characterContainer;
    public OnCharacterSelectListener listener;
    public List<String> characters = new ArrayList<>();
    /**
     * Variant lists keyed by the character string; a character with no key or an empty list is
     * selected by restyling its TextView only.
     */
    public Map<String, List<VartsBean>> variants = new HashMap<>();
    public String selectedCharacter;
    public boolean canDeselectCharacter = false; // 控制当前选中文字是否可以取消选择
    public boolean autoShowFirstCharacter = true; // 控制是否自动显示第一个文字
    public boolean selectAllEnabled = true; // 控制是否默认全选异字
    public boolean autoCallListenerFirst = true;
    public boolean strictSelectAll = true; // 控制是否需要全选
    /**
     * Child index of the selected character in characterContainer, or -1 when nothing is selected;
     * the variant helpers return early or report nothing on -1.
     */
    public int selectedIndex = -1;
    /**
     * Remembers the single variant the user isolated, so a rebuilt container in non-strict mode
     * can check that same variant again.
     */
    public VartsBean lastSelectedVariant = null; // 跟踪最后一次选中的异字

    public interface OnCharacterSelectListener {
        void onCharacterSelected(String character);

        void onCharacterDeselected();

        /**
         * shouldCallListener is true only when a tap re-selects all variants with selectAllEnabled
         * on.
         */
        void onVariantToggleSelect(String originalCharacter, String variantCharacter, boolean isSelected, boolean shouldCallListener);
    }

    public VariantCharacterSelector(Context context) {
        super(context);
        init(context);
    }

    public VariantCharacterSelector(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VariantCharacterSelector(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Called by every constructor, so the inner container exists before any setCharacters call.
     */
    public final void init(Context context) {
        setHorizontalScrollBarEnabled(false);

        characterContainer = new LinearLayout(context);
        characterContainer.setOrientation(LinearLayout.HORIZONTAL);
        characterContainer.setGravity(Gravity.CENTER);
        characterContainer.setPadding(dpToPx(4), 0, dpToPx(4), 0);

        addView(characterContainer);
    }

    /**
     * Rounds dp times screen density; for example 30dp at density 2.75 is 82.5, which rounds to
     * 83px.
     */
    public final int dpToPx(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    public void setOnCharacterSelectListener(OnCharacterSelectListener listener) {
        this.listener = listener;
    }

    public void setCharacters(String[] array) {
        setCharacters(Arrays.asList(array));
    }

    /**
     * Copies the given list into the field, so later edits to the caller's list do not change the
     * row.
     */
    public void setCharacters(List<String> characters) {
        this.characters.clear();
        this.characters.addAll(characters);

        characterContainer.removeAllViews();

        // Clearing the selection before rebuilding keeps selectedIndex from pointing at a removed
        // view.
        selectedIndex = -1;
        selectedCharacter = null;

        for (String character : this.characters) {
            TextView characterView = createCharacterView(character);
            characterContainer.addView(characterView);

            // 设置间距
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) characterView.getLayoutParams();
            // Layout params exist only after addView, so the margins are set after adding the
            // view.
            params.setMargins(dpToPx(2), 0, dpToPx(2), 0);
            characterView.setLayoutParams(params);
        }

        // 添加选中项的自动选择逻辑
        if (autoShowFirstCharacter) {
            // Runs SelectFirstChildRunnable on the view's message queue, after the current call
            // returns, rather than inline.
            post(new SelectFirstChildRunnable(this));
        } else if (listener != null) {
            // With no auto-selection, the listener is told that nothing is selected after the
            // rebuild.
            listener.onCharacterDeselected();
        }
    }

    public void setAutoShowFirstCharacter(boolean autoShowFirst) {
        this.autoShowFirstCharacter = autoShowFirst;
    }

    public void setVariants(Map<String, List<VartsBean>> variants) {
        this.variants.clear();
        this.variants.putAll(variants);

        // 如果已经有选中的文字，更新其变体列表
        int index = selectedIndex;
        String character = selectedCharacter;
        // Rebuilding is needed only when a character is currently selected, so its open container
        // reflects the new map.
        if (!characters.isEmpty() && index != -1 && character != null) {
            // 重新选择当前文字以应用新的variants
            deselectCharacter(index);
            // deselectCharacter cleared selectedIndex, so selectCharacter takes the new-selection
            // path rather than the same-index path. The text check confirms the child at the saved
            // index is still that character.
            View child = characterContainer.getChildAt(index);
            if (child instanceof TextView) {
                TextView textView = (TextView) child;
                if (textView.getText().toString().equals(character)) {
                    selectCharacter(textView, false);
                }
            }
        }
    }

    /**
     * The tag holds the character string, which selectCharacter reads back as the new selection.
     */
    public final TextView createCharacterView(String character) {
        TextView textView = new TextView(getContext());
        textView.setText(character);
        textView.setTag(character);

        // The cell is a square: 36dp on large screens and 30dp otherwise.
        int size = dpToPx(MainApplication.instance.isLargeScreen ? 36 : 30);
        textView.setWidth(size);
        textView.setHeight(size);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(14);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.app_text_black));
        textView.setBackgroundResource(R.drawable.bg_round_rectangle_card_variants_border_new);

        textView.setOnClickListener(new VariantCharacterClickListener(this));

        return textView;
    }

    //选中字符逻辑,取未变色的view
    public final void selectCharacter(TextView clickedTextView, boolean shouldCallListener) {
        // The character comes from the tag, not the displayed text, and the index comes from the
        // view's current position in the container.
        String newCharacter = (String) clickedTextView.getTag();
        int newIndex = characterContainer.indexOfChild(clickedTextView);

        // Tapping the selected character again either deselects it, when canDeselectCharacter is
        // set, or re-checks all its variants. No new selection is made in either case.
        if (newIndex == selectedIndex) {
            // 如果点击当前文字
            if (canDeselectCharacter) {
                deselectCharacter(newIndex);
                if (listener != null) {
                    listener.onCharacterDeselected();
                }
            } else {
                // 一个文字默认是全选
                setAllVariantsSelection(true);
            }
            return;
        }

        // 移除之前的变体容器
        if (selectedIndex != -1) {
            // The old selection is undone before selectedCharacter is overwritten, because
            // deselectCharacter rebuilds the TextView from selectedCharacter. The swap is one view
            // for one view, so newIndex stays valid.
            deselectCharacter(selectedIndex);
        }

        selectedCharacter = newCharacter;
        selectedIndex = newIndex;
        selectedCharacterView = (TextView) characterContainer.getChildAt(newIndex);

        // A character whose variant list is missing or empty takes the else branch and is only
        // restyled.
        List<VartsBean> chineseVariants = variants.get(newCharacter);
        if (chineseVariants != null && !chineseVariants.isEmpty()) {
            // 替换原 view

            characterContainer.removeViewAt(newIndex);

            // The character's TextView is removed at newIndex and replaced at that same index with
            // this container.
            LinearLayout variantContainer = new LinearLayout(getContext());
            variantContainer.setOrientation(LinearLayout.HORIZONTAL);
            variantContainer.setGravity(Gravity.CENTER);
            variantContainer.setTag("variant_container_" + newCharacter);

            int padding = dpToPx(0);
            variantContainer.setPadding(padding, padding, padding, padding);

            //含有圆角的边框背景
            if (strictSelectAll) {
                // In strict mode every variant starts checked, so the container uses the active
                // border with no padding.
                variantContainer.setBackgroundResource(R.drawable.bg_round_rectangle_card_variants_border_active);
                variantContainer.setPadding(0, 0, 0, 0);
            } else {
                variantContainer.setBackgroundResource(R.drawable.bg_round_rectangle_card_variants_border_new);
                variantContainer.setPadding(dpToPx(2), 0, dpToPx(2), 0); // 增大水平padding
            }

            // Checked variants in non-strict mode shrink to activeSize, 26dp or 32dp, inside the
            // 30dp or 36dp cell.
            int normalSize = dpToPx(MainApplication.instance.isLargeScreen ? 36 : 30);
            int activeSize = dpToPx(MainApplication.instance.isLargeScreen ? 32 : 26);

            for (VartsBean chineseVariant : chineseVariants) {
                CheckBox checkBox = new CheckBox(getContext());

                // 计算尺寸
                int height = dpToPx(MainApplication.instance.isLargeScreen ? 36 : 30);

                // 设置尺寸和样式
                int softPadding = dpToPx(MainApplication.instance.isLargeScreen ? 18 : 16);
                // Each CheckBox starts as a square of the normal cell size.
                checkBox.setWidth(height);
                checkBox.setHeight(height);

                checkBox.setText(""); // 清空原始文本

                checkBox.setTag(chineseVariant);
                checkBox.setTextSize(13);

                boolean select;
                checkBox.setChecked(false);

                checkBox.setGravity(Gravity.CENTER);
                checkBox.setButtonDrawable(null);
                checkBox.setBackground(null);
                // Text is shown only when the bean has no image URL; otherwise the text stays
                // empty and the loaded image is handed to CheckBoxDrawableTarget.
                if (TextUtils.isEmpty(chineseVariant.hanzi_image)) {
                    checkBox.setText(chineseVariant.hanzi);
                    checkBox.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.text_color_checked_filter));
                } else {
                    Glide.with(checkBox).asDrawable().load(chineseVariant.hanzi_image)
                            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            .into(new CheckBoxDrawableTarget(this, softPadding, checkBox, height));
                }

                // 添加点击监听器：选择与否均需要动态调整样式
                checkBox.setOnClickListener(this::onVariantClick);

                // 回显选中状态
                if (strictSelectAll) {
                    select = true;
                } else {
                    // A variant matches lastSelectedVariant by hanzi when that bean has no image,
                    // and by hanzi_image when it has one.
                    select = lastSelectedVariant != null && ((TextUtils.isEmpty(lastSelectedVariant.hanzi_image) && lastSelectedVariant.hanzi.equals(chineseVariant.hanzi)) || (!TextUtils.isEmpty(lastSelectedVariant.hanzi_image) && lastSelectedVariant.hanzi_image.equals(chineseVariant.hanzi_image)));
                }
                checkBox.setChecked(select);


                //回显默认不全选时的显示选中态
                if (!strictSelectAll) {

                    // Only a matched variant gets the active background and the smaller active
                    // size.
                    if (select) {
                        checkBox.setBackgroundResource(R.drawable.bg_round_rectangle_card_btn_active);
                        checkBox.setWidth(activeSize);
                        checkBox.setHeight(activeSize);
                    } else {
                        checkBox.setBackground(null);
                        checkBox.setWidth(normalSize);
                        checkBox.setHeight(normalSize);
                    }
                    if (!TextUtils.isEmpty(chineseVariant.hanzi_image)) {
                        int finalSize = select ? activeSize : normalSize;
                        // Image variants get their top padding in a posted task, after the current
                        // call returns.
                        post(() -> applyCheckBoxPadding(checkBox, finalSize));
                    }
                }

                // 添加到容器
                variantContainer.addView(checkBox);
                // 设置边距
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) checkBox.getLayoutParams();
                params.setMargins(0, 0, 0, 0);
                checkBox.setLayoutParams(params);
            }

            // Re-inserting at newIndex keeps the child order aligned with characters.
            characterContainer.addView(variantContainer, newIndex);

            // 设置容器布局参数
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) variantContainer.getLayoutParams();
            params.setMargins(dpToPx(2), 0, dpToPx(2), 0);
            variantContainer.setLayoutParams(params);

            // Posts a ScrollToChildRunnable with the container's index.
            post(new ScrollToChildRunnable(this, newIndex));
        } else {
            applyCharacterStyle(selectedCharacterView, true);
        }

        // setVariants passes false here, so rebuilding after a data change does not fire
        // onCharacterSelected.
        if (listener != null && shouldCallListener) {
            listener.onCharacterSelected(newCharacter);
        }
    }

    //选中变体点击事件
    public void onVariantClick(View v) {
        // The tag set in selectCharacter holds the VartsBean, which gives the variant string
        // reported to the listener.
        CheckBox checkBox = (CheckBox) v;
        // 保存旧状态
        boolean oldState = checkBox.isChecked();
        // The box is flipped before the decision, so isChecked and areAllVariantsSelected below
        // both see the flipped state.
        checkBox.setChecked(!oldState);

        VartsBean variantBean = (VartsBean) checkBox.getTag();
        String variant = variantBean.hanzi;
        boolean isChecked = checkBox.isChecked();
        int selectedCount = getSelectedVariantsCount();
        boolean allSelected = areAllVariantsSelected();

        boolean shouldCallListener = false;
        // When every box is checked or the tapped box is unchecked, the tapped box becomes the
        // only checked one. For example, with three boxes all checked, flipping one off makes it
        // the single checked box.
        if (allSelected || !isChecked) {
            // 如果已经全选，切换到反显状态，只回显当前项为全选
            setAllVariantsSelection(false);
            checkBox.setChecked(true);
            lastSelectedVariant = variantBean;
        } else {
            // Otherwise the tapped box is checked but others are not: all boxes are checked when
            // selectAllEnabled is on, and the tapped box is unchecked again when it is off.
            if (selectAllEnabled) {
                // 其他情况默认自动全选
                shouldCallListener = true;
                setAllVariantsSelection(true);
                lastSelectedVariant = null;
            } else {
                // 非全选状态且未启用自动全选时，取消当前项的选中
                checkBox.setChecked(false);
                lastSelectedVariant = null;
            }
        }

        // 通知监听器当前选择状态的变化
        if (listener != null) {
            // The reported state is the box's final checked state after the branch above, not the
            // flipped value.
            listener.onVariantToggleSelect(selectedCharacter, variant, checkBox.isChecked(), shouldCallListener);
        }

        // 更新UI状态
        if (selectedIndex != -1) {
            // Restyling runs only when the selected child is a variant container.
            View childAt = characterContainer.getChildAt(selectedIndex);
            if (childAt instanceof LinearLayout) {
                LinearLayout variantContainer = (LinearLayout) childAt;
                allSelected = areAllVariantsSelected();

                // 定义统一的尺寸
                int normalSize = dpToPx(MainApplication.instance.isLargeScreen ? 36 : 30);
                int activeSize = dpToPx(MainApplication.instance.isLargeScreen ? 32 : 26);

                // 1. 更新容器状态
                if (allSelected) {
                    // When all are checked, the container shows the active border and every box
                    // keeps the normal size with no background of its own.
                    variantContainer.setBackgroundResource(R.drawable.bg_round_rectangle_card_variants_border_active);
                    variantContainer.setPadding(0, 0, 0, 0);
                } else {
                    variantContainer.setBackgroundResource(R.drawable.bg_round_rectangle_card_variants_border_new);
                    variantContainer.setPadding(dpToPx(2), 0, dpToPx(2), 0);
                }

                // 2. 更新所有CheckBox状态
                for (int i = 0; i < variantContainer.getChildCount(); i++) {
                    View v2 = variantContainer.getChildAt(i);
                    if (v2 instanceof CheckBox) {
                        CheckBox cb = (CheckBox) v2;

                        // 根据选中状态设置背景
                        if (allSelected || !cb.isChecked()) {
                            // A box is highlighted only when some, but not all, boxes are checked
                            // and this box is one of them.
                            cb.setBackground(null);
                            cb.setWidth(normalSize);
                            cb.setHeight(normalSize);
                        } else {
                            cb.setBackgroundResource(R.drawable.bg_round_rectangle_card_btn_active);
                            cb.setWidth(activeSize);
                            cb.setHeight(activeSize);
                        }

                        // 如果有图标，更新图标状态
                        VartsBean chineseVariant = (VartsBean) cb.getTag();
                        if (chineseVariant != null && !TextUtils.isEmpty(chineseVariant.hanzi_image)) {
                            // Image boxes are re-padded at once here, not posted, using the size
                            // just applied.
                            int iconSize = allSelected || !cb.isChecked() ? normalSize : activeSize;
                            applyCheckBoxPadding(cb, iconSize);
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取当前选中的变体数量
     */
    private int getSelectedVariantsCount() {
        // Counts checked CheckBoxes in the selected container; a plain TextView selection counts
        // as zero.
        if (selectedIndex == -1) return 0;

        View childAt = characterContainer.getChildAt(selectedIndex);
        if (childAt instanceof LinearLayout) {
            LinearLayout variantContainer = (LinearLayout) childAt;
            int count = 0;
            for (int i = 0; i < variantContainer.getChildCount(); i++) {
                View v = variantContainer.getChildAt(i);
                if (v instanceof CheckBox && ((CheckBox) v).isChecked()) {
                    count++;
                }
            }
            return count;
        }
        return 0;
    }

    /**
     * 获取当前选中的变体列表
     */
    private List<String> getSelectedVariantsList() {
        // Returns an empty list when nothing is selected or the selected child is a plain
        // TextView.
        List<String> selectedVariants = new ArrayList<>();
        if (selectedCharacter == null || selectedIndex == -1) return selectedVariants;

        View childAt = characterContainer.getChildAt(selectedIndex);
        if (childAt instanceof LinearLayout) {
            LinearLayout variantContainer = (LinearLayout) childAt;
            for (int i = 0; i < variantContainer.getChildCount(); i++) {
                View v = variantContainer.getChildAt(i);
                if (v instanceof CheckBox) {
                    CheckBox cb = (CheckBox) v;
                    if (cb.isChecked()) {
                        selectedVariants.add(((VartsBean) cb.getTag()).hanzi);
                    }
                }
            }
        }
        return selectedVariants;
    }

    // 设置所有变体的选中状态
    private void setAllVariantsSelection(boolean selected) {
        // Has no effect when the selected child is a TextView, so characters without variants
        // ignore it.
        if (selectedIndex == -1) return;

        View childAt = characterContainer.getChildAt(selectedIndex);
        if (childAt instanceof LinearLayout) {
            LinearLayout variantContainer = (LinearLayout) childAt;
            for (int i = 0; i < variantContainer.getChildCount(); i++) {
                View v = variantContainer.getChildAt(i);
                if (v instanceof CheckBox) {
                    ((CheckBox) v).setChecked(selected);
                }
            }
        }
    }

    // 检查是否所有变体都被选中
    public final boolean areAllVariantsSelected() {
        // Returns false for a plain TextView selection. A container with every box checked returns
        // true.
        if (selectedIndex == -1) return false;

        View childAt = characterContainer.getChildAt(selectedIndex);
        if (childAt instanceof LinearLayout) {
            LinearLayout variantContainer = (LinearLayout) childAt;

            for (int i = 0; i < variantContainer.getChildCount(); i++) {
                View v = variantContainer.getChildAt(i);
                if (v instanceof CheckBox && !((CheckBox) v).isChecked()) {
                    return false;
                }
            }

            // A container with no CheckBox children also reaches this line and counts as all
            // selected.
            return true;
        }
        return false;
    }

    // 辅助方法：应用CheckBox Padding
    public final void applyCheckBoxPadding(CheckBox cb, int height) {
        // Centers the image vertically by top padding: the 18dp or 16dp icon height is subtracted
        // from the cell height and the rest halved.
        if (MainApplication.instance.isLargeScreen) {
            // Example on a small screen at density 2: cell 60px minus icon 32px gives 28, so the
            // top padding is 14px.
            cb.setPadding(0, (height - dpToPx(18)) / 2, 0, 0);
        } else {
            cb.setPadding(0, (height - dpToPx(16)) / 2, 0, 0);
        }
    }

    public final void deselectCharacter(int index) {
        // index is a child position; callers pass selectedIndex.
        View child = characterContainer.getChildAt(index);

        if (child instanceof LinearLayout) {
            // 如果当前是容器（异体字状态），先转回 只显示最初的文字
            characterContainer.removeViewAt(index);
            // The replacement is built from selectedCharacter, so that field must still hold the
            // old character when this runs.
            TextView characterView = createCharacterView(selectedCharacter);
            characterContainer.addView(characterView, index);
            // 重新设置布局参数
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) characterView.getLayoutParams();
            params.setMargins(dpToPx(2), 0, dpToPx(2), 0);  // 保持统一边距
            characterView.setLayoutParams(params);
        } else if (child instanceof TextView) {
            // 如果已经是TextView，则恢复普通样式
            TextView textView = (TextView) child;
            applyCharacterStyle(textView, false);
        }

        // Every exit path clears all three selection fields, including the case where the child is
        // neither a container nor a TextView.
        selectedIndex = -1;
        selectedCharacter = null;
        selectedCharacterView = null;
    }

    public String getSelectedCharacter() {
        return selectedCharacter;
    }

    /**
     * Holds hanzi strings of checked variants in container order.
     */
    public List<String> getSelectedVariants() {
        return getSelectedVariantsList();
    }

    /**
     * The selected look is white text on the active border; the unselected look is black text on
     * the plain border.
     */
    public final void applyCharacterStyle(TextView textView, boolean selected) {
        if (selected) {
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.app_text_white));
            textView.setBackgroundResource(R.drawable.bg_round_rectangle_card_variants_border_active);
        } else {
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.app_text_black));
            textView.setBackgroundResource(R.drawable.bg_round_rectangle_card_variants_border_new);
        }
    }

    public void setCharacters(String str) {
        // A null or empty string returns at once and leaves the current row unchanged.
        if (TextUtils.isEmpty(str)) return;
        List<String> chars = new ArrayList<>();
        // Splits by Java char, so each UTF-16 unit becomes one character entry.
        for (char c : str.toCharArray()) {
            chars.add(String.valueOf(c));
        }
        setCharacters(chars);
    }

    /**
     * Set when a character is selected and cleared by deselectCharacter.
     */
    public TextView selectedCharacterView;

    /**
     * Only the character field changes; selectedIndex and the row's views stay as they are.
     */
    public void setCurrentSelectedChar(String selectChar) {
        this.selectedCharacter = selectChar;
    }

    public void setCanDeselectCharacter(boolean canDeselect) {
        this.canDeselectCharacter = canDeselect;
    }

    public VartsBean getLastSelectedVariant() {
        return lastSelectedVariant;
    }

    public void setAutoCallListenerFirst(boolean callListenerFirst) {
        this.autoCallListenerFirst = callListenerFirst;
    }

    /**
     * Read when a container is built and when its initial checked state is decided, so the change
     * applies from the next selection on.
     */
    public void setStrictSelectAll(boolean strictSelectAll) {
        this.strictSelectAll = strictSelectAll;
    }
}
