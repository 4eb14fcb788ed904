/*
 * Home screen callbacks; an article query's results arrive through article_query as a List of
 * Article.
 */
package com.galvator.mbsf.api.view;

import com.galvator.mbsf.base.IBaseView;
import com.galvator.mbsf.bean.Article;

import java.util.List;

/**
 * Title: HomeView
 */
public interface HomeView extends IBaseView {
	void article_query(List<Article> articles);
}
