/*
 * Callbacks for the favourites screen: the folder list arrives as a RowBean of Favorite, and move,
 * delete, reorder and add each report success through their own no-argument method.
 */
package com.galvator.mbsf.api.view;

import com.galvator.mbsf.base.IBaseView;
import com.galvator.mbsf.bean.Favorite;
import com.galvator.mbsf.bean.RowBean;

/**
 * Title: ZuoPinNewView
 * 收藏页：loadDataSuccess 收到 fav_query 的结果，文件夹列表走 getListFold，其余操作成功后各自回调。
 */
public interface ZuoPinNewView extends IBaseView<Object> {
	void getListFold(RowBean<Favorite> bean);

	void fav_move();

	void fav_delete();

	void fav_update_order();

	void fav_add();
}
