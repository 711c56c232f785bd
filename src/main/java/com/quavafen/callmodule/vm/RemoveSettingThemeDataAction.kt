/*
 * Forwards the theme data to the repository's removal call and suspends until it returns.
 */
package com.quavafen.callmodule.vm

import com.quavafen.callmodule.data.model.ThemeData

suspend fun removeSettingThemeDataAction(model: ThemeShowViewModel, themeData: ThemeData) {
    model.repository.removeSettingThemeData(themeData)
}
