package com.obvolor.smart.auto.scroll.app.accessibility.model

/**
 * An app in the add-app and dashboard lists: isSwitchChecked marks it chosen on the add-app screen,
 * isViewVisible marks its overlay on in the dashboard.
 */
data class AddAppModel(
    var name: String,
    var base64EncodedIcon: String?,
    var appPackageName: String,
    var isSwitchChecked: Boolean,
    var isViewVisible: Boolean
)
