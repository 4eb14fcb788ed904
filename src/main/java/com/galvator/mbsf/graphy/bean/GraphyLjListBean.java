/*
 * Serializable filter entry holding an id, preview image, name and value, along with VIP, right id
 * and lock fields.
 */
package com.galvator.mbsf.graphy.bean;

import java.io.Serializable;

/**
 * @Class: GraphyLjListBean
 * @Description: 滤镜
 */
public class GraphyLjListBean implements Serializable {

	public String id;
	public String img;
	public int isVip;

	public String filterName;
	public String filterValue;
	public int rightId;
	/**
	 * 锁后是否可以解锁
	 */
	public boolean enableUnlock;
	public boolean lockStatus;


}
