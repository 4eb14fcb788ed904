/*
 * Plain holder for a filter's text color, background color and value; the two-argument constructor
 * leaves filterValue null.
 */
package com.galvator.mbsf.graphy.bean;

/**
 * @Class: FilterBean
 * @Description: FilterBean
 */
public class FilterBean {
    public FilterBean() {
    }

	public String textColor,backColor,filterValue;
	public FilterBean(String textColor,String backColor) {
		this.textColor=textColor;
		this.backColor=backColor;
	}
}
