/*
 * Video list callbacks: base success carries a RowBean of Videos, glyphs delivers a DetailsBean
 * list, and upload hands back one Videos item.
 */
package com.galvator.mbsf.api.view;

import com.galvator.mbsf.base.IBaseView;
import com.galvator.mbsf.bean.DetailsBean;
import com.galvator.mbsf.bean.RowBean;
import com.galvator.mbsf.bean.Videos;

import java.util.List;

/**
 * Title: VideoListView
 */
public interface VideoListView extends IBaseView<RowBean<Videos>> {
	void glyphs(List<DetailsBean> detailsBeans);

	void upload(Videos voidX);
}
