/*
 * Gson model of an author, read from underscore-prefixed JSON keys; _zpnum stays a string and is
 * not parsed to a number.
 */
package com.galvator.mbsf.bean

import com.google.gson.annotations.SerializedName
import com.galvator.mbsf.base.BaseBean

data class Author(
    @SerializedName("_name")
    val name: String,
    @SerializedName("_dynasty")
    val dynasty: String,
    @SerializedName("_zpnum")
    val zpnum: String,
    @SerializedName("_head")
    val head: String
): BaseBean()
