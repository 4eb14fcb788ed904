/*
 * Bean for a work or folder whose identity is its _id alone: equals and hashCode compare only _id,
 * so two beans with the same id but different titles count as equal.
 */
package com.galvator.mbsf.bean;

import com.galvator.mbsf.base.BaseBean;

import java.util.List;
import java.util.Objects;

/**
 * 集字作品 / 文件夹。放在 HashSet 里，所以按 _id 比较。
 * _id 为 "0x20231020" 的是列表里的占位项。
 * _type 为 "1" 的是文件夹，_parent 是所在文件夹的 _id（根目录为空）。
 * 集字作品另有文字 _text、逐字选定的单字 _glyphs 与版式（_orientation V/H，_direction L2R/R2L）。
 */
public class JiziBean extends BaseBean {
    private String _id;
    private String _title;
    private String _type;
    private String _parent;
    private String _text;
    private String _orientation;
    private String _direction;
    private List<ZiBean> _glyphs;

    public JiziBean() {
    }

    /** 列表里的占位项（新建文件夹、首页等）。 */
    public JiziBean(String _id, String _title) {
        this._id = _id;
        this._title = _title;
    }

    public String get_id() {
        return _id;
    }

    public String get_title() {
        return _title;
    }

    public String get_type() {
        return _type;
    }

    public String get_parent() {
        return _parent;
    }

    public String get_text() {
        return _text;
    }

    public List<ZiBean> get_glyphs() {
        return _glyphs;
    }

    public boolean isFolder() {
        // Only the exact string "1" marks a folder; a null or any other type is treated as a work.
        return "1".equals(_type);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Using getClass instead of instanceof keeps subclasses unequal to this class even when
        // the ids match; two null ids compare equal.
        if (o == null || getClass() != o.getClass()) return false;
        return Objects.equals(_id, ((JiziBean) o)._id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(_id);
    }
}
