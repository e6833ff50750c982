package com.ralvaro.smartersprotv.callback

/** Live, movie or series categories of the OneStream API (one shape for all three). */
class LiveStreamCategoriesCallbackOneStream {
    /**
     * A null list is stored as no categories.
     */
    var categoryList: List<Category>? = null

    class Category {
        /**
         * One class serves all three kinds. The kind column of the database is what tells them
         * apart.
         */
        var categoryId: String? = null
        var categoryName: String? = null
        var parentId: String? = null
    }
}
