/*
 * Serializable group of decoration images with an id, a name and a list of entries, plus factories
 * for two built-in groups. The first built-in group gets one entry per preset color; the second
 * gets one entry with only its id set. Entries build their image addresses from ossUrl and carry
 * ratio values.
 */
package com.galvator.mbsf.graphy.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @Class: GraphyKzListBean
 * @Description: GraphyKzListBean
 */
public class GraphyKzListBean implements Serializable {
	public String id;
	public String name;
	public List<Imgs> imgs;
	/**
	 * Ids of the two built-in groups; each factory also stamps its id on every entry it creates.
	 */
	public static final String ID_CX = "0x1000";
	public static final String ID_TY= "0x1001";

	/**
	 * One entry is made per color here, so adding a color adds an entry to the first built-in
	 * group.
	 */
	private static String COLORS[] = {"#b1b1b1", "#080d09", "#7e0100", "#5c260c", "#7e4800", "#01717d", "#167e01", "#32007e"};

	public static GraphyKzListBean newChenXianBean() {
		GraphyKzListBean bean = new GraphyKzListBean ();
		bean.id = ID_CX;
		bean.name = "衬线";
		List<Imgs> imgs = new ArrayList<> ();
		// Produces eight entries, each with only id and color set.
		for (String color : COLORS) {
			Imgs imgBean = new Imgs ();
			imgBean.id=ID_CX;
			imgBean.color = color;
			imgs.add ( imgBean );
		}
		bean.imgs = imgs;
		return bean;

	}

	public static GraphyKzListBean newTouYinBean() {
		GraphyKzListBean bean = new GraphyKzListBean ();
		bean.id = ID_TY;
		bean.name = "投影";
		List<Imgs> imgs = new ArrayList<> ();
		// A single entry with only its id set; its color stays null.
		Imgs imgBean = new Imgs ();
		imgBean.id=ID_TY;
		imgs.add ( imgBean );
		bean.imgs = imgs;
		return bean;
	}

	public static class Imgs {
		public String id;
		public String type;
		public String ossUrl;
		public String color;
		public String imgUrl;
		public float ratio;
		public float rRatio;
		public float lRatio;
		public float bRatio;
		public float tRatio;
		public String isVip;

		public String getThumbUrl() {
			StringBuilder builder = new StringBuilder ();
			builder.append ( "https://assets.example/" );
			builder.append ( ossUrl );
			builder.append ( ".png?x-bce-process=style/jpgResize100" );
			return builder.toString ();
		}

		public String getUrl() {
			StringBuilder builder = new StringBuilder ();
			builder.append ( "https://assets.example/" );
			builder.append ( ossUrl );
			// Same host and key as getThumbUrl, with a different processing style.
			builder.append ( ".png?x-bce-process=style/resize_p_33" );
			return builder.toString ();
		}

		@Override
		public String toString() {
			final StringBuilder sb = new StringBuilder ( "{" );
			// Leaves out ossUrl, color, imgUrl and isVip.
			sb.append ( "id='" ).append ( id );
			sb.append ( "\n, type='" ).append ( type );
			sb.append ( "\n, ratio=" ).append ( ratio );
			sb.append ( "\n, rRatio=" ).append ( rRatio );
			sb.append ( "\n, lRatio=" ).append ( lRatio );
			sb.append ( "\n, bRatio=" ).append ( bRatio );
			sb.append ( "\n, tRatio=" ).append ( tRatio );
			sb.append ( "\n" );
			sb.append ( '}' );
			return sb.toString ();
		}


	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder ( "{" );
		sb.append ( "id:" ).append ( id );
		sb.append ( "\n,name:" ).append ( name );
		// imgs must be non-null here; each entry prints through Imgs.toString.
		sb.append ( "\n,imgs:" ).append ( imgs.toString () );
		sb.append ( "\n" );
		sb.append ( '}' );
		return sb.toString ();
	}
}
