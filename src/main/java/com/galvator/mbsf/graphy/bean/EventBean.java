/*
 * Serializable pair of an item id and its kind, where kind is one of the three constants for
 * paper, scene or frame.
 */
package com.galvator.mbsf.graphy.bean;

import java.io.Serializable;

public class EventBean implements Serializable {
	public static final String KIND_PAPER = "paper";
	public static final String KIND_SCENE = "scene";
	public static final String KIND_FRAME = "frame";
	public String kind;//种类 纸 场景 相框
	public String id;//id

	public EventBean() {
	}


	public EventBean(String id ,String kind) {
		this.id = id;
		this.kind = kind;
	}
}
