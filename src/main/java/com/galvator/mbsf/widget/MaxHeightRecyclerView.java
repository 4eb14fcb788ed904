/*
 * RecyclerView whose height is capped by maxHeight. When maxHeight is positive, onMeasure swaps
 * the parent's height spec for AT_MOST maxHeight, so the list wraps its content up to that height
 * and scrolls beyond it. The cap comes from android:maxHeight in XML or from setMaxHeight; 0 means
 * no cap.
 */
package com.galvator.mbsf.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.galvator.mbsf.R;

public class MaxHeightRecyclerView extends RecyclerView {

    public int maxHeight ;

    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context,AttributeSet attrs){
        super( context, attrs);
        readAttributes(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    public final void readAttributes(Context context, AttributeSet attrs){
        TypedArray attributeArray = context.obtainStyledAttributes(attrs, R.styleable.maxHeight_RecyclerView);
        // getLayoutDimension returns pixels; with no attribute the current value, 0, is kept.
        try{
            //读取 maxHeight 属性
            maxHeight = attributeArray.getLayoutDimension(R.styleable.maxHeight_RecyclerView_android_maxHeight, maxHeight);
        }catch(Exception e){
            e.toString();
        }finally{
            attributeArray.recycle();
        }
    }

    //计算 RecyclerView 高度
    @Override
    public void onMeasure(int widthSpec, int heightSpec){
        // Example: maxHeight 600 under a parent spec of EXACTLY 1000 becomes AT_MOST 600, so 400
        // px of items measure 400 tall. The parent's spec is dropped even when smaller.
        heightSpec = maxHeight > 0 ? MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST) : heightSpec;
        super.onMeasure(widthSpec, heightSpec);
    }

    //提供 set 方法  用来设置该控件最大高度
    public void setMaxHeight(int maxHeight){
        // Does not request a layout; the new cap applies at the next measure pass.
        this.maxHeight = maxHeight;
    }
}
