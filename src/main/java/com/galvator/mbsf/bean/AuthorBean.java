/*
 * Holds one author entry that Gson fills from underscore-prefixed JSON keys, plus the unannotated
 * fields itemType and hasFaved. Instances sort by first. They compare equal and hash by name
 * alone, so two entries with the same name count as one in sets and maps.
 */
package com.galvator.mbsf.bean;

import com.google.gson.annotations.SerializedName;
import com.galvator.mbsf.base.BaseBean;

import java.util.Objects;

public class AuthorBean extends BaseBean implements Comparable<AuthorBean> {
    public int itemType = 0;

    @SerializedName("_dynasty")
    public String dynasty;
    @SerializedName("_hi")
    public int hi;
    @SerializedName("_zpnum")
    public int zpnum;
    public boolean hasFaved;
    @SerializedName("_name")
    public String name;
    @SerializedName("_first")
    public String first;

    /**
     * Sets only name and itemType. first stays null, so compareTo cannot be used on a bean built
     * here.
     */
    public static AuthorBean newInstance(String name, int itemType) {
        AuthorBean bean = new AuthorBean();
        bean.name = name;
        bean.itemType = itemType;
        return bean;
    }

    @Override
    public int compareTo(AuthorBean bean) {
        // Uses String's natural ordering of first, for example "A" before "B". It throws
        // NullPointerException when this first is null, and also when bean.first is null.
        return first.compareTo(bean.first);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AuthorBean bean = (AuthorBean) o;
        // Only name decides equality, matching hashCode, which hashes name alone.
        return Objects.equals(name, bean.name);
    }

    @Override
    public int hashCode() {

        return Objects.hash(name);
    }
}
