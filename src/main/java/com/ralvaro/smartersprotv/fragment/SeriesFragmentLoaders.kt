package com.ralvaro.smartersprotv.fragment

import com.ralvaro.smartersprotv.model.SeriesModelClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The series categories, then their first chunk of rows. Runs in the background. */
internal suspend fun SeriesFragment.loadMainContentSeriesInBackground(mainContentValues: ArrayList<SeriesModelClass>) {
    // Cleared first, so a reload does not repeat categories. Without a handler the list stays
    // empty and totalCount is 0.
    seriesCategoryList.clear()
    liveStreamDBHandlerFragment?.allSeriesCategoriesMain?.let { seriesCategoryList.addAll(it) }
    totalCount = seriesCategoryList.size
    appendTraversedMovies(mainContentValues)
}

/** The next chunk of rows, once the focus reaches the last row loaded. Runs in the background. */
internal fun SeriesFragment.loadMoreSeriesFromDb(dataFetchedInEachLoop: ArrayList<SeriesModelClass>) {
    dataFetchedInEachLoop.addAll(traverseDataAndReturnList())
}

/** The slider's posters are picked from AppConst.seriesFragmentPosterList already: nothing to read. */
internal fun SeriesFragment.loadSliderImagesInBackground() {
}

/** The categories popup's loader reads the database itself and fills the popup on the main thread. */
internal suspend fun SeriesFragment.loadCategoriesFromDBInBackground(dialog: SeriesFragment.CustomDialogSeriesCategories) {
    // The dialog touches its views, so it runs on the main thread. The caller resumes only once
    // the popup is filled.
    withContext(Dispatchers.Main) {
        dialog.loadCategoriesFromDB(this@loadCategoriesFromDBInBackground)
    }
}
