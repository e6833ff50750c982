package com.ralvaro.smartersprotv.model

/** A category whose content is blocked by parental control. */
class AdultBlockContentModel(val categoryID: String? = null)
