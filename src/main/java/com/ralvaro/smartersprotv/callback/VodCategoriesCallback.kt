/*
 * Gson maps one movie category into this class. @SerializedName ties each field to its snake_case
 * key.
 */
package com.ralvaro.smartersprotv.callback

import com.google.gson.annotations.SerializedName

/** A movie category of the panel (get_vod_categories). */
class VodCategoriesCallback {
    @SerializedName("category_id")
    var categoryId: String? = null

    @SerializedName("category_name")
    var categoryName: String? = null

    @SerializedName("parent_id")
    var parentId: String? = null
}
