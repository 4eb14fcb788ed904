/*
 * Gson model for one entry in a favourites list, which is either a folder or a saved item of one
 * of several kinds. The type field picks the list row layout and also decides how author is read.
 * The static helpers turn an entry into a local ZilibBean or ZitieBean record. They also pull
 * author out of a raw JSON element that is a plain string for one kind and an object for another.
 * Entries compare equal by id alone.
 */
package com.galvator.mbsf.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class Favorite implements Serializable, MultiItemEntity {
	/**
	 * Values stored in type and returned by getItemType. createFolder uses FOLDER, and the author
	 * helpers test for ZILIB and VIDEO.
	 */
	public static final int FAVALL = 0;
	public static final int FOLDER = 1;

	public static final int ZITIE = 2;
	public static final int ZILIB = 3;
	public static final int VIDEO = 4;
	@SerializedName("_id")
	public String id;
	@SerializedName("_title")
	public String title;
	@SerializedName("_pid")
	public int pid;
	@SerializedName("_type")
	public int type;
	@SerializedName("_font")
	public String font;
	@SerializedName("_kind")
	public int kind;
	/**
	 * Kept as a raw JsonElement because its shape depends on type; read it through getStringAuthor
	 * or getObjectAuthor.
	 */
	@SerializedName("_author")
	public JsonElement author;
	@SerializedName("_format")
	public String format;
	@SerializedName("_url")
	public String url;
	@SerializedName("_free")
	public int free;
	@SerializedName("_own")
	public int own;
	@SerializedName("_locked")
	public int locked;
	@SerializedName("_date")
	public String date;
	@SerializedName("_review_stat")
	public int review_stat;
	@SerializedName("_published")
	public int published;
	@SerializedName("_video")
	public int video;
	@SerializedName("_thumbs")
	public List<String> thumbs;


	@SerializedName("_zitie_id")
	public String zitie_id;
	@SerializedName("_hd")
	public int hd;
	@SerializedName("_count")
	public int count;
	@SerializedName("_cover")
	public String cover;
	@SerializedName("_cover_url")
	public String cover_url;
	@SerializedName("_focus_page")
	public int focus_page;
	@SerializedName("_disabled")
	public int disabled;
	@SerializedName("_glyph")
	public Glyph glyph;

	private final static Gson gson = new Gson();

	@Override
	public int getItemType() {
		return type;
	}

	/**
	 * Only id, title and type are set; the other ints stay 0 and the references stay null.
	 */
	public static Favorite createFolder(String id, String name) {
		Favorite favorite = new Favorite();
		favorite.id = id;
		favorite.title = name;
		favorite.type = FOLDER;
		return favorite;
	}

	/**
	 * author comes from getStringAuthor, so it is an empty string unless type is ZILIB and author
	 * holds a JSON string.
	 */
	public static ZilibBean createZilib(Favorite favorite) {
		ZilibBean zilibBean = new ZilibBean();
		zilibBean.set_id(favorite.id);
		zilibBean.set_title(favorite.title);
		zilibBean.set_font(favorite.font);
		zilibBean.set_kind(favorite.kind);
		zilibBean.free = favorite.free;
		zilibBean.video = favorite.video;
		zilibBean.set_author(getStringAuthor(favorite));
		zilibBean.set_own(favorite.own);
		zilibBean.set_thumbs(favorite.thumbs);
		return zilibBean;
	}

	/**
	 * Fields the favourite does not carry get fixed placeholders: empty subtitle, dynasty and
	 * zuopin id, a constant author label and null fonts. free and hd are stored as text, so a free
	 * of 1 becomes "1".
	 */
	public static ZitieBean createZitie(Favorite favorite) {
		ZitieBean zitieBean = new ZitieBean();
		zitieBean.set_zitie_id(favorite.zitie_id);
		zitieBean.set_name(favorite.title);
		zitieBean.set_subtitle("");
		// 免费
		zitieBean.set_free(String.valueOf(favorite.free));
		// 高清
		zitieBean.set_hd(String.valueOf(favorite.hd));
		zitieBean.set_focus_page(favorite.focus_page);
		// cover_url
		zitieBean.set_cover_url(favorite.cover_url);
		// 作者或分类
		zitieBean.set_author("全部");
		// 朝代
		zitieBean.set_dynasty("");
		// 缩略图
		zitieBean.set_thumbs(favorite.thumbs);
		// 是否为视频
		zitieBean.setVideo(favorite.video);
		zitieBean.setZuopin_id("");
		zitieBean.setFonts(null);
		return zitieBean;
	}

	/**
	 * Returns a parsed Author only when type is VIDEO and author is a JSON object. Any other case
	 * returns a new Author whose fields are all empty strings, so the result is never null.
	 */
	public static Author getObjectAuthor(Favorite item) {
		if (item.type == VIDEO) {
			JsonElement jsonElement = item.author;
			if (jsonElement.isJsonObject()) {
				jsonElement = jsonElement.getAsJsonObject();
				Author author = gson.fromJson(jsonElement.toString(), Author.class);
				author.toString();
				return author;
			}
		}
		return new Author();
	}

	/**
	 * Returns author as text only for ZILIB entries whose author is a JSON string. A number, an
	 * object or any other type gives "".
	 */
	public static String getStringAuthor(Favorite item) {
		if (item.type == ZILIB) {
			JsonElement jsonElement = item.author;
			if (jsonElement.isJsonPrimitive()) {
				JsonPrimitive primitive = jsonElement.getAsJsonPrimitive();
				if (primitive.isString()) {
					String author = jsonElement.getAsString();
					return author;
				}
			}
		}
		return "";
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		Favorite favorite = (Favorite) o;
		// Equality and hashCode use id only, so two entries with the same id match even if their
		// other fields differ.
		return Objects.equals(id, favorite.id);
	}

	@Override
	public int hashCode() {
		return Objects.hash(id);
	}

	/**
	 * Prefers cover_url when it is non-empty, then the first thumbnail, then "". For example,
	 * cover_url "" with thumbs [a, b] gives a.
	 */
	public String getCoverUrl() {
		if (!TextUtils.isEmpty(cover_url)) {
			return cover_url;
		}
		if (thumbs != null && thumbs.size() > 0) {
			return thumbs.get(0);
		}
		return "";
	}

	public static final class Glyph implements Serializable {
		@SerializedName("_id")
		public String id;
		@SerializedName("_hanzi")
		public String hanzi;
		@SerializedName("_dir")
		public String dir;
		@SerializedName("_clear_image")
		public String clear_image;
		@SerializedName("_color_image")
		public String color_image;
	}

	public static final class Author implements Serializable {
		/**
		 * The "" defaults remain for keys missing from the JSON, because this class has a no-arg
		 * constructor that Gson can call.
		 */
		@SerializedName("_id")
		public String id = "";

		@SerializedName("_avatar")
		public String avatar = "";

		@SerializedName("_ad_title")
		public String ad_title = "";

		@SerializedName("_ad_link")
		public String ad_link = "";

		@SerializedName("_nickname")
		public String nickname = "";

		@Override
		public String toString() {
			final StringBuilder sb = new StringBuilder("Author{");
			sb.append("id='").append(id).append('\'');
			sb.append(", avatar='").append(avatar).append('\'');
			sb.append(", ad_title='").append(ad_title).append('\'');
			sb.append(", ad_link='").append(ad_link).append('\'');
			sb.append(", nickname='").append(nickname).append('\'');
			sb.append('}');
			return sb.toString();
		}
	}
}
