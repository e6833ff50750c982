package com.ralvaro.smartersprotv.callback

import com.ralvaro.smartersprotv.model.VodStreamDBModelOneStream

/** Movies of the OneStream API. */
class VodStreamsCallbackOneStream {
    /**
     * A null list inserts no movies.
     */
    var vodStreamsList: List<VodStreamDBModelOneStream>? = null
}
