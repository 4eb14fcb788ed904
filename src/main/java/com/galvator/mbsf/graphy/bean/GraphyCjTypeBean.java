/*
 * Category bean with an id and name, plus two nested types of the same shape for scene and
 * background categories.
 */
package com.galvator.mbsf.graphy.bean;

import java.io.Serializable;

/**
 * @Class: GraphyCjTypeBean
 * @Description: GraphyCjTypeBean
 */
public class GraphyCjTypeBean implements Serializable {
	public String id;
	public String name;

	/**
	 * Builds a Scenes entry, not a GraphyCjTypeBean. It gets a fixed local label and type scene,
	 * and its id stays null.
	 */
	public static Scenes newScenes() {
		Scenes bean = new Scenes ();
		bean.name = "本地";
		bean._type = "scene";
		return bean;
	}

	public static final class Scenes {
		public String id;
		public String name;
		public String _type;
	}

	public static final class Backgrounds {
		public String id;
		public String name;
		public String _type;
	}
}
