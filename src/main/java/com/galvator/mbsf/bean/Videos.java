/*
 * Describes one video with its nested author and glyph; the static create methods build each level
 * from a map of parsed JSON values keyed by underscore-prefixed names.
 */
package com.galvator.mbsf.bean;

import com.galvator.mbsf.base.BaseBean;

import java.util.Map;

public class Videos extends BaseBean {

  public String _cover;
  public String _dir;
  public String _fav_type;
  public String _glyph_id;
  public String _id;
  public String _url;

  public int _disabled;
  public int _free;     // 是否是免费
  public int _locked;
  public int _published; // 是否发布

  public int _review_stat;  // 审核状态
  public Author _author;
  public Glyph _glyph;

  public Videos() {
  }

  /**
   * The string fields are cast directly, so a non-string value throws ClassCastException; _dir,
   * _url and _glyph_id are never filled here and stay null.
   */
  public static Videos create(Map jsonObject) {
    Videos videos = new Videos();

    videos._id = (String) jsonObject.get("_id");
    videos._published = BaseBean.convertInt(jsonObject.get("_published"));
    videos._review_stat = BaseBean.convertInt(jsonObject.get("_review_stat"));
    videos._disabled = BaseBean.convertInt(jsonObject.get("_disabled"));

    videos._locked = BaseBean.convertInt(jsonObject.get("_locked"));
    videos._free = BaseBean.convertInt(jsonObject.get("_free"));
    videos._cover = (String) jsonObject.get("_cover");
    videos._fav_type = (String) jsonObject.get("_fav_type");

    // Each nested create calls get on the map it receives, so a missing "_author" or "_glyph"
    // entry throws NullPointerException.
    videos._author = Videos.Author.create((Map) jsonObject.get("_author"));
    videos._glyph = Videos.Glyph.create((Map) jsonObject.get("_glyph"));
    return videos;
  }

  public static final class Author {

    public String _ad_link;
    public String _ad_title;
    public String _avatar;
    public String _id;
    public String _nickname;

    public Author() {
    }

    /**
     * Only id, avatar and nickname are read; the two ad fields stay null.
     */
    public static Videos.Author create(Map jsonObject) {
      Videos.Author author = new Author();

      author._id = (String) jsonObject.get("_id");
      author._avatar = (String) jsonObject.get("_avatar");
      author._nickname = (String) jsonObject.get("_nickname");

      return author;
    }
  }

  public static final class Glyph {

    public String _clear_image;
    public String _color_image;
    public String _hanzi;
    public String _id;

    public Glyph() {
    }

    /**
     * Copies id, character and both image URLs; all other keys in the map are ignored.
     */
    public static Videos.Glyph create(Map jsonObject) {
      Videos.Glyph glyph = new Glyph();

      glyph._id = (String) jsonObject.get("_id");
      glyph._hanzi = (String) jsonObject.get("_hanzi");
      glyph._color_image = (String) jsonObject.get("_color_image");
      glyph._clear_image = (String) jsonObject.get("_clear_image");

      return glyph;
    }
  }
}
