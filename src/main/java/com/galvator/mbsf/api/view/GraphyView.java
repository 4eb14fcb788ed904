/*
 * Receives results for scene, filter, frame, paper and background lists, plus scene upload and
 * deletion, each on its own typed method. It extends the raw IBaseView, so its base success
 * callback has no fixed data type.
 */
package com.galvator.mbsf.api.view;

import com.galvator.mbsf.base.IBaseView;
import com.galvator.mbsf.graphy.bean.GraphyCjListBean;
import com.galvator.mbsf.graphy.bean.GraphyCjTypeBean;
import com.galvator.mbsf.graphy.bean.GraphyKzListBean;
import com.galvator.mbsf.graphy.bean.GraphyLjListBean;
import com.galvator.mbsf.graphy.bean.GraphyXkListBean;
import com.galvator.mbsf.graphy.bean.GraphyXkTypeBean;

import java.util.List;

public interface GraphyView extends IBaseView {
	//获取类型
	void sfzb_scene_type(List<GraphyCjTypeBean> sfzb_scene_type);

	//Get filter library
	void sfzb_filter_list(List<GraphyLjListBean> graphyLjListBeans);

	//获取笔法模板
	void sfzb_frame_type(List<GraphyXkTypeBean> graphyXkTypeBeans);

	//获取笔法模板列表
	void sfzb_frame_list(List<GraphyXkListBean> graphyXkListBeans);

	//获取纸张列表
	void sfzb_paper_list(List<GraphyKzListBean> graphyKzListBeans);

	//获取场景列表
	void sfzb_scene_list(List<GraphyCjListBean> graphyCjListBeans);

	//取书法指别作品
	void sfzb_background_list(List<GraphyCjListBean> dataList);

	//上传场景图
	void shzb_scene_upload(GraphyCjListBean bean);

	//删除指定作品
	void shzb_scene_delete(boolean b);
}
