/*
 * Gson model of an article, with title and link read from the JSON keys _title and _link.
 */
package com.galvator.mbsf.bean

import com.google.gson.annotations.SerializedName
import com.galvator.mbsf.base.BaseBean

data class Article(
    @SerializedName("_title")
    val title: String,
    @SerializedName("_link")
    val link: String
): BaseBean()
