package com.ralvaro.smartersprotv.callback

import com.ralvaro.smartersprotv.model.SeriesDBModelOneStream

/** Series of the OneStream API. */
class GetSeriesStreamCallbackOneStream {
    /**
     * A null list is inserted as no series.
     */
    var seriesStreamsList: List<SeriesDBModelOneStream>? = null
}
