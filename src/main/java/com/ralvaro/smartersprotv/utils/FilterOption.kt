/*
 * Holds one filter choice: its shown title, its value, and whether it is the default.
 */
package com.ralvaro.smartersprotv.utils

data class FilterOption(val displayTitle: String, val value: String, val isDefaultValue: Boolean)
