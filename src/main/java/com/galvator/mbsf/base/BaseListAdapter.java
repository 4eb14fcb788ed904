package com.galvator.mbsf.base;

import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView adapter over dataList; subclasses fill dataList and implement the BaseAdapter methods.
 */
@SuppressWarnings("rawtypes")
public abstract class BaseListAdapter extends BaseAdapter {
    protected List dataList;
}
