/*
 * Gson model that maps JSON key _t to word and _eg to words, keeping both as plain strings.
 */
package com.galvator.mbsf.bean

import com.google.gson.annotations.SerializedName
import com.galvator.mbsf.base.BaseBean

data class Steg(
    @SerializedName("_t")
    val word: String,
    @SerializedName("_eg")
    val words: String
): BaseBean()
