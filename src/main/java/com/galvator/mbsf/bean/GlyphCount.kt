/*
 * Gson model that pairs a font name with an integer count, read from the JSON keys _font and
 * _count.
 */
package com.galvator.mbsf.bean

import com.google.gson.annotations.SerializedName
import com.galvator.mbsf.base.BaseBean

data class GlyphCount(
    @SerializedName("_count")
    val count: Int,
    @SerializedName("_font")
    val font: String
) : BaseBean()
