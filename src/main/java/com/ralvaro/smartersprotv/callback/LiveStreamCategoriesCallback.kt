/*
 * Gson maps one live category into this class. Each field reads the snake_case key given by
 * @SerializedName.
 */
package com.ralvaro.smartersprotv.callback

import com.google.gson.annotations.SerializedName

/** A live category of the panel (get_live_categories). */
class LiveStreamCategoriesCallback {
    @SerializedName("category_id")
    var categoryId: String? = null

    @SerializedName("category_name")
    var categoryName: String? = null

    @SerializedName("parent_id")
    var parentId: String? = null
}
