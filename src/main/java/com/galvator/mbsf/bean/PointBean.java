/*
 * Stores a top-left start point and a rectangle, and tests whether a touch falls inside a box
 * whose size comes from the rectangle but whose corner is the start point rather than the
 * rectangle's own left and top.
 */
package com.galvator.mbsf.bean;

import android.graphics.RectF;

public class PointBean {
  /*起始点坐标*/
  public float startX;
  public float startY;
  private static final int DEF_PADDING = 0;
  public RectF rect;

  public PointBean(float x, float y, RectF rect) {
    this.startX = x;
    this.startY = y;
    this.rect = rect;
  }

  public RectF getRect() {
    return rect;
  }

  /*表示该矩形的左上角x坐标
   * 也可以理解为是该点对应矩形的左边*/
  public float getStartX() {
    return startX;
  }

  public float getStartY() {
    return startY;
  }

  /**
   * The box is open, so points on an edge are outside; with startX 10 and a rectangle 20 wide,
   * only x strictly between 10 and 30 passes.
   */
  public boolean isIn(float x, float y) {//判断该点是否在点击范围之内
    //矩形的四个边的坐标
    float x1 = startX + Math.abs(rect.right - rect.left) + DEF_PADDING;
    float y1 = startY + Math.abs(rect.bottom - rect.top) + DEF_PADDING;
    float x0 = getStartX() - DEF_PADDING;//左边是起始坐标，减就表示该矩形向左扩大
    float y0 = getStartY() - DEF_PADDING;

    return x0 < x && x < x1 && y0 < y && y < y1;
  }

  public void setRect(RectF rect) {
    this.rect = rect;
  }

  public void setStartX(float startX) {
    this.startX = startX;
  }

  public void setStartY(float startY) {
    this.startY = startY;
  }
}
