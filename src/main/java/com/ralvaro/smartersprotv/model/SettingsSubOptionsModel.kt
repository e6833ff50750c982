package com.ralvaro.smartersprotv.model

/**
 * A row of the general settings list: its title, icon, the page it opens (e.g. "fragment_user_agent")
 * and the current value shown under the title.
 */
class SettingsSubOptionsModel(
    val settingsName: String?,
    val settingsIcons: Int?,
    val fragmentNames: String?,
    var settingsExtraInfo: String?
)
