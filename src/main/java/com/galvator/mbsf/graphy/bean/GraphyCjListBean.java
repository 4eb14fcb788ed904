/*
 * Serializable description of a scene image: its ids, storage key, crop position, size after
 * cropping and scale settings. Beans sort by sceneWidth, the copy factory duplicates every field,
 * and the two URL methods build image addresses from ossUrl.
 */
package com.galvator.mbsf.graphy.bean;

import java.io.Serializable;

/**
 * @Class: GraphyCjListBean
 * @Description: GraphyCjListBean
 */
public class GraphyCjListBean implements Serializable , Comparable<GraphyCjListBean> {
	public String id;

	public String type;
	public String ossUrl;
	public Position position;//剪切位置
	public String imgUrl;

	/**
	 * 比例尺
	 */
	public String scaleLevel;
	/**
	 * 初始是否为选中状态
	 */
	public int scaleChecked;
	/**
	 * 切割后的图宽
	 */
	public int sceneWidth;
	/**
	 * 切割后的图高
	 */
	public int sceneHeight;
	public int isFull;

	/**
	 * Crop rectangle, given as origin x, y and size w, h.
	 */
	public static final class Position {
		public int x;
		public int y;
		public int w;
		public int h;

		@Override
		public String toString() {
			final StringBuilder sb = new StringBuilder ( "{" );
			sb.append ( "x=" ).append ( x );
			sb.append ( ", y=" ).append ( y );
			sb.append ( ", w=" ).append ( w );
			sb.append ( ", h=" ).append ( h );
			sb.append ( '}' );
			return sb.toString ();
		}
	}

	public static GraphyCjListBean newGraphyCjListBean(GraphyCjListBean source) {
		GraphyCjListBean bean = new GraphyCjListBean ();
		bean.id = source.id;
		bean.type = source.type;
		bean.ossUrl = source.ossUrl;
		bean.imgUrl = source.imgUrl;
		// The same Position object is shared, not copied, so changing its x, y, w or h later
		// affects both beans.
		bean.position = source.position;
		bean.sceneWidth = source.sceneWidth;
		bean.sceneHeight = source.sceneHeight;
		bean.scaleLevel = source.scaleLevel;
		bean.scaleChecked = source.scaleChecked;
		bean.isFull = source.isFull;
		return bean;
	}

	@Override
	public int compareTo(GraphyCjListBean o) {
		// Sorts ascending by sceneWidth: 300 against 500 gives -200, so the narrower scene comes
		// first.
		return this.sceneWidth - o.sceneWidth;

	}

	public String getThumbUrl() {
		StringBuilder builder = new StringBuilder ();
		// The address is the fixed asset host, then ossUrl, then .png and a resize style in the
		// query; a null ossUrl appends the text null.
		builder.append ( "https://assets.example/" );
		builder.append ( ossUrl );
		builder.append ( ".png?x-bce-process=style/jpgResize100" );
		return builder.toString ();
	}

	public String getUrl() {
		StringBuilder builder = new StringBuilder ();
		builder.append ( "https://assets.example/" );
		builder.append ( ossUrl );
		// Same address as getThumbUrl, with a different resize style in the query.
		builder.append ( ".png?x-bce-process=style/jpgResize1000" );
		return builder.toString ();
	}


	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder ( "{" );
		// Leaves out id, ossUrl and imgUrl, and prints {} when there is no position.
		sb.append ( "type:" ).append ( type );
		//positions
		if (position != null) {
			sb.append ( "\n,position:" ).append ( position.toString () );
		} else {
			sb.append ( "\n,position:" ).append ( "{}" );
		}
		sb.append ( "\n,sceneWidth:" ).append ( sceneWidth );
		sb.append ( "\n,sceneHeight:" ).append ( sceneHeight );
		sb.append ( "\n,scaleLevel:" ).append ( scaleLevel );
		sb.append ( "\n,scaleChecked:" ).append ( scaleChecked );
		sb.append ( "\n,isFull:" ).append ( isFull );
		sb.append ( '}' );
		return sb.toString ();
	}
}
