/*
 * Serializable description of a picture frame built from eight image pieces: four corners and four
 * edges, each with its size and image. It also holds edge shadow sizes and a rounding value per
 * corner. The copy factory and toString each list every field, so any new field must be added to
 * both.
 */
package com.galvator.mbsf.graphy.bean;

import java.io.Serializable;

public class GraphyXkListBean implements Serializable {
	public String id;
	public String type;
	public String imgUrl;//用于预览
	public int frameWidth;//整个框的宽
	public String colorLevel;


	/**
	 * Top-left corner piece, with its width, height and image; the other three corners follow the
	 * same pattern.
	 */
	public int leftUpWidth;
	public int leftUpHeight;
	public String leftUpImg;


	public int rightUpWidth;
	public int rightUpHeight;
	public String rightUpImg;


	/**
	 * Top edge, with its shadow height, height and image.
	 */
	public int upShadowHeight;
	public int upHeight;
	public String upImg;


	/**
	 * The right edge has an extra rightNeiShadowWidth, as the bottom edge has downNeiShadowHeight;
	 * the top and left edges have no such field.
	 */
	public int rightWidth;
	public int rightShadowWidth;
	public int rightNeiShadowWidth;
	public String rightImg;


	public int rightDownWidth;
	public int rightDownHeight;
	public String rightDownImg;


	public int downHeight;
	public int downShadowHeight;
	public int downNeiShadowHeight;
	public String downImg;

	/**
	 * Bottom-left corner, with the same three fields as the other corners.
	 */
	public int leftDownWidth;
	public int leftDownHeight;
	public String leftDownImg;

	/**
	 * The left edge has only a width and a shadow width besides its image.
	 */
	public int leftWidth;
	public int leftShadowWidth;

	public String leftImg;

	/**
	 * One rounding value per corner, in the same order as the corner pieces above.
	 */
	public int leftUpRoundParam;
	public int rightUpRoundParam;
	public int rightDownRoundParam;
	public int leftDownRoundParam;

	/**
	 * Copies all 35 fields one by one. Every field is a String or an int, so the copy shares no
	 * object whose state can change.
	 */
	public static GraphyXkListBean newGraphyXkListBean(GraphyXkListBean source) {
		GraphyXkListBean bean = new GraphyXkListBean ();
		bean.id = source.id;
		bean.type = source.type;
		bean.imgUrl = source.imgUrl;
		bean.frameWidth = source.frameWidth;
		bean.colorLevel = source.colorLevel;
		bean.leftUpWidth = source.leftUpWidth;
		bean.leftUpHeight = source.leftUpHeight;
		bean.leftUpImg = source.leftUpImg;
		bean.rightUpWidth = source.rightUpWidth;
		bean.rightUpHeight = source.rightUpHeight;
		bean.rightUpImg = source.rightUpImg;
		bean.upShadowHeight = source.upShadowHeight;
		bean.upHeight = source.upHeight;
		bean.upImg = source.upImg;
		bean.rightWidth = source.rightWidth;
		bean.rightShadowWidth = source.rightShadowWidth;
		bean.rightNeiShadowWidth = source.rightNeiShadowWidth;
		bean.rightImg = source.rightImg;
		bean.rightDownWidth = source.rightDownWidth;
		bean.rightDownHeight = source.rightDownHeight;
		bean.rightDownImg = source.rightDownImg;
		bean.downHeight = source.downHeight;
		bean.downShadowHeight = source.downShadowHeight;
		bean.downNeiShadowHeight = source.downNeiShadowHeight;
		bean.downImg = source.downImg;
		bean.leftDownWidth = source.leftDownWidth;
		bean.leftDownHeight = source.leftDownHeight;
		bean.leftDownImg = source.leftDownImg;
		bean.leftWidth = source.leftWidth;
		bean.leftShadowWidth = source.leftShadowWidth;
		bean.leftImg = source.leftImg;
		bean.leftUpRoundParam = source.leftUpRoundParam;
		bean.rightUpRoundParam = source.rightUpRoundParam;
		bean.rightDownRoundParam = source.rightDownRoundParam;
		bean.leftDownRoundParam = source.leftDownRoundParam;
		return bean;
	}

	@Override
	public String toString() {
		// Quotes string fields, prints ints bare, and puts each field on its own line.
		final StringBuilder sb = new StringBuilder ( "{" );
		sb.append ( "id='" ).append ( id ).append ( '\'' );
		sb.append ( "\n, type='" ).append ( type ).append ( '\'' );
		sb.append ( "\n, imgUrl='" ).append ( imgUrl ).append ( '\'' );
		sb.append ( "\n, frameWidth=" ).append ( frameWidth );
		sb.append ( "\n, colorLevel='" ).append ( colorLevel ).append ( '\'' );
		sb.append ( "\n, leftUpWidth=" ).append ( leftUpWidth );
		sb.append ( "\n, leftUpHeight=" ).append ( leftUpHeight );
		sb.append ( "\n, leftUpImg='" ).append ( leftUpImg ).append ( '\'' );
		sb.append ( "\n, rightUpWidth=" ).append ( rightUpWidth );
		sb.append ( "\n, rightUpHeight=" ).append ( rightUpHeight );
		sb.append ( "\n, rightUpImg='" ).append ( rightUpImg ).append ( '\'' );
		sb.append ( "\n, upShadowHeight=" ).append ( upShadowHeight );
		sb.append ( "\n, upHeight=" ).append ( upHeight );
		sb.append ( "\n, upImg='" ).append ( upImg ).append ( '\'' );
		sb.append ( "\n, rightWidth=" ).append ( rightWidth );
		sb.append ( "\n, rightShadowWidth=" ).append ( rightShadowWidth );
		sb.append ( "\n, rightNeiShadowWidth=" ).append ( rightNeiShadowWidth );
		sb.append ( "\n, rightImg='" ).append ( rightImg ).append ( '\'' );
		sb.append ( "\n, rightDownWidth=" ).append ( rightDownWidth );
		sb.append ( "\n, rightDownHeight=" ).append ( rightDownHeight );
		sb.append ( "\n, rightDownImg='" ).append ( rightDownImg ).append ( '\'' );
		sb.append ( "\n, downHeight=" ).append ( downHeight );
		sb.append ( "\n, downShadowHeight=" ).append ( downShadowHeight );
		sb.append ( "\n, downNeiShadowHeight=" ).append ( downNeiShadowHeight );
		sb.append ( "\n, downImg='" ).append ( downImg ).append ( '\'' );
		sb.append ( "\n, leftDownWidth=" ).append ( leftDownWidth );
		sb.append ( "\n, leftDownHeight=" ).append ( leftDownHeight );
		sb.append ( "\n, leftDownImg='" ).append ( leftDownImg ).append ( '\'' );
		sb.append ( "\n, leftWidth=" ).append ( leftWidth );
		sb.append ( "\n, leftShadowWidth=" ).append ( leftShadowWidth );
		sb.append ( "\n, leftImg='" ).append ( leftImg ).append ( '\'' );
		sb.append ( "\n, leftUpRoundParam=" ).append ( leftUpRoundParam );
		sb.append ( "\n, rightUpRoundParam=" ).append ( rightUpRoundParam );
		sb.append ( "\n, rightDownRoundParam=" ).append ( rightDownRoundParam );
		sb.append ( "\n, leftDownRoundParam=" ).append ( leftDownRoundParam );
		sb.append ( "\n" );
		sb.append ( '}' );
		return sb.toString ();
	}
}
