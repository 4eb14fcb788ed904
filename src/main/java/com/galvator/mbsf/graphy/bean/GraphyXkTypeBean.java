/*
 * Serializable frame category holding only an id and a name.
 */
package com.galvator.mbsf.graphy.bean;

import java.io.Serializable;

/**
 * @Class: GraphyXkTypeBean
 */
public class GraphyXkTypeBean implements Serializable {
	public String id;
	public String name;


}
