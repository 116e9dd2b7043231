/*
 * Analytics event names that ProModeSupportPopup sends, one for the exposure and one per click
 * action.
 */
@file:JvmName("ProModeSupportPopupKt")

package com.hello.sandbox.view

val E_GUID_WORK_MODE_POPUP = "e_guid_work_mode_popup"
val E_GUID_WORK_MODE_CLOSE = "e_guid_work_mode_close"
val E_GUID_WORK_MODE_USE_BASIC = "e_guid_work_mode_use_basic"
val E_GUID_WORK_MODE_USE_WORK = "e_guid_work_mode_use_work"
