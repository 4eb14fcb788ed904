/*
 * Works out grid column counts and cell widths from the screen width through ScreenUtils.
 * getColumnCount picks a 170 or 108 dp target from MainApplication's large-item flag and stores it
 * in the static columnWidth. It then asks calculateColumns how many such cells fit, and
 * computeItemWidth shares the screen among that count.
 */
package app.util;

import android.content.Context;

import com.galvator.mbsf.MainApplication;

/**
 * 动态计算网格列数与单元宽度的工具类。
 */
public class ColumnUtils {

    /** 单元目标宽度（dp）。 */
    public static int columnWidth = 108;

    /**
     * 计算单个列在屏幕上的像素宽度。
     *
     * @param columnCount 目标列数，<= 0 表示使用默认宽度
     * @return 单位为 px 的列宽
     */
    public static int getItemWidth(int columnCount) {
        if (columnCount <= 0) {
            return ScreenUtils.dpToPx(columnWidth);
        }
        // There are (columnCount + 1) gutters of 6 dp; for example, 3 columns subtract dpToPx(24)
        // before dividing by 3.
        return (ScreenUtils.getScreenWidth(MainApplication.instance) - ScreenUtils.dpToPx((columnCount + 1) * 6)) / columnCount;
    }

    /**
     * 根据当前配置返回建议的列数。
     *
     * @param context 上下文
     * @return 推荐列数
     */
    public static int getColumnCount(Context context) {
        // Writing this static field also changes what getItemWidth(0) returns afterwards.
        columnWidth = MainApplication.instance.largeItemMode ? 170 : 108;
        return calculateColumns(context, columnWidth);
    }

    /**
     * 基于屏幕宽度与目标列宽，动态计算单元格像素宽度。
     *
     * @param context 上下文
     * @return 每列的宽度（px）
     */
    public static int computeItemWidth(Context context) {
        int screenWidth = ScreenUtils.getScreenWidth(context) - ScreenUtils.dpToPx(8);
        int columnCount = getColumnCount(context);
        int itemWidth = (screenWidth - ScreenUtils.dpToPx(3) * columnCount * 2) / columnCount;
        return itemWidth <= 0 ? columnWidth : itemWidth;
    }

    /**
     * 根据屏幕可用宽度与目标单元宽度估算适配的列数。
     *
     * @param context   上下文
     * @param itemWidth 目标单元宽度（dp）
     * @return 适合的列数
     */
    public static int calculateColumns(Context context, int itemWidth) {
        int availableWidth = ScreenUtils.getScreenWidth(context) - ScreenUtils.dpToPx(8);
        int itemWidthPx = ScreenUtils.dpToPx(itemWidth);
        int columns = availableWidth / itemWidthPx;
        int spacing = ScreenUtils.dpToPx(4);
        // The loop starts at the count that ignores gaps and steps down until i cells plus i-1
        // gaps of 4 dp fit. Example: 400 px available with 100 px cells and 10 px gaps starts at
        // 4, which needs 430 and fails, then returns 3, which needs 330; if nothing fits, 1 is
        // returned.
        for (int i = columns; i > 0; i--) {
            if (availableWidth - ((i - 1) * spacing + itemWidthPx * i) >= 0) {
                return i;
            }
        }
        return 1;
    }
}
