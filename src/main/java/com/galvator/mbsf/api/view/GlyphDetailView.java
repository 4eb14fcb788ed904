/*
 * Glyph detail screen callbacks on the raw IBaseView, with separate hooks for a position, a
 * DetailsBean glyph list and a RowBean of Font.
 */
package com.galvator.mbsf.api.view;

import com.galvator.mbsf.base.IBaseView;
import com.galvator.mbsf.bean.DetailsBean;
import com.galvator.mbsf.bean.Font;
import com.galvator.mbsf.bean.RowBean;

import java.util.List;

/**
 * Title: GlyphDetailView
 */
public interface GlyphDetailView extends IBaseView {

	void add(int position);

	void glyphs(List<DetailsBean> glyphs);

	void fontList(RowBean<Font> fonts);
}
