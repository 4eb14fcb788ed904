/*
 * Attaches a newly created layout manager to a RecyclerView and turns nested scrolling on, for
 * vertical lists, horizontal lists or grids. Each method leaves a null view alone. Only
 * attachFixedGrid returns its manager, and it creates one even when the view is null.
 */
package app.util;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvator.mbsf.widget.FixGridLayoutManager;

/**
 * 作用：RecyclerView 通用布局配置工具类
 * 说明：用于封装 RecyclerView 常用的 LayoutManager 配置方法，例如线性布局、网格布局
 * 支持横向/纵向列表以及指定列数的网格布局，统一处理 nestedScrollingEnabled，减少重复代码
 */
public class RecyclerLayouts {
    /**
     * 以纵向线性列表形式展示
     */
    public static void attachVerticalList(Context context, RecyclerView rvList) {
        if (rvList != null) {
            rvList.setNestedScrollingEnabled(true);
            // Setting a new layout manager replaces whatever manager the view already had.
            rvList.setLayoutManager(new LinearLayoutManager(context));
        }
    }

    /**
     * 以横向线性列表形式展示
     */
    public static void attachHorizontalList(Context context, RecyclerView rvList) {
        if (rvList != null) {
            rvList.setNestedScrollingEnabled(true);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvList.setLayoutManager(linearLayoutManager);
        }
    }

    /**
     * 以网格形式展示
     */
    public static void attachGrid(Context context, RecyclerView rvList, int spanCount) {
        if (rvList != null) {
            rvList.setNestedScrollingEnabled(true);
            // GridLayoutManager rejects a spanCount below 1 with IllegalArgumentException. A
            // spanCount of 3 lays out three items per row.
            rvList.setLayoutManager(new GridLayoutManager(context, spanCount));
        }
    }

    /**
     * 以网格形式展示（使用 FixGridLayoutManager），并返回所用的 LayoutManager
     */
    public static GridLayoutManager attachFixedGrid(Context context, RecyclerView rvList, int spanCount) {
        // The manager is built before the null check, so a caller always receives one, even when
        // rvList is null.
        FixGridLayoutManager gridLayoutManager = new FixGridLayoutManager(context, spanCount);
        if (rvList != null) {
            rvList.setNestedScrollingEnabled(true);
            rvList.setLayoutManager(gridLayoutManager);
        }
        return gridLayoutManager;
    }
}
