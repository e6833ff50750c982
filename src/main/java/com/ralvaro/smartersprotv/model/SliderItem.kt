package com.ralvaro.smartersprotv.model

/** A page of SliderAdapterExample: its caption and the drawable resource it shows. */
class SliderItem(val description: String?, val imageUrl: Int)
