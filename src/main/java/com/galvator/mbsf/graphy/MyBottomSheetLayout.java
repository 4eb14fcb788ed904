/*
 * A BottomSheetLayout subclass with only its two view constructors; it adds no behaviour of its
 * own.
 */
package com.galvator.mbsf.graphy;

import android.content.Context;
import android.util.AttributeSet;

import com.flipboard.bottomsheet.BottomSheetLayout;

/**
 * 装裱页底部面板的容器（布局里的 mBottomSheetLayout）：Flipboard 的 BottomSheetLayout，
 * FramedFragment 关掉内容变暗与点内容关闭面板（setShouldDimContentView / setInterceptContentTouch）。
 */
public class MyBottomSheetLayout extends BottomSheetLayout {

    public MyBottomSheetLayout(Context context) {
        super(context);
    }

    public MyBottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
