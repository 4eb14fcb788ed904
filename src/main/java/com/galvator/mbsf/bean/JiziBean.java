package com.galvator.mbsf.bean;

import com.galvator.mbsf.base.BaseBean;

import java.util.Objects;

/**
 * 集字作品 / 文件夹。放在 HashSet 里，所以按 _id 比较。
 * _id 为 "0x20231020" 的是列表里的占位项。
 */
public class JiziBean extends BaseBean {
    private String _id;
    private String _title;

    public String get_id() {
        return _id;
    }

    public String get_title() {
        return _title;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return Objects.equals(_id, ((JiziBean) o)._id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(_id);
    }
}
