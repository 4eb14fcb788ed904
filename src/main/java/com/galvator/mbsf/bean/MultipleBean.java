/*
 * Wraps any payload with an item type for a multi-type list adapter, plus an optional pinned
 * header name for header rows.
 */
package com.galvator.mbsf.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MultipleBean<T> implements MultiItemEntity {
	private int itemType;

	private String pinnedHeaderName;

	private T data;

	/**
	 * The three factories differ only in which of data and pinnedHeaderName they set; anything not
	 * passed stays null. For example, newBean(1, "A") gives a header row with null data.
	 */
	public static <T> MultipleBean newBean(int itemType, T data) {
		MultipleBean<T> multipleBean = new MultipleBean<>();
		multipleBean.setItemType(itemType);
		multipleBean.setData(data);
		return multipleBean;
	}

	public static <T> MultipleBean newBean(int itemType, T data, String pinnedHeaderName) {
		MultipleBean<T> multipleBean = new MultipleBean<>();
		multipleBean.setItemType(itemType);
		multipleBean.setData(data);
		multipleBean.setPinnedHeaderName(pinnedHeaderName);
		return multipleBean;
	}

	public static MultipleBean newBean(int itemType, String pinnedHeaderName) {
		MultipleBean multipleBean = new MultipleBean();
		multipleBean.setItemType(itemType);
		multipleBean.setPinnedHeaderName(pinnedHeaderName);
		return multipleBean;
	}

	/**
	 * Returned to the adapter to choose the row layout; it is 0 if setItemType is never called.
	 */
	@Override
	public int getItemType() {
		return itemType;
	}

	public T getData() {
		return data;
	}

	public String getPinnedHeaderName() {
		return pinnedHeaderName;
	}

	public void setData(T data) {
		this.data = data;
	}

	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

	public void setPinnedHeaderName(String pinnedHeaderName) {
		this.pinnedHeaderName = pinnedHeaderName;
	}
}
