/*
 * Intent extra keys for the splash activity; it finishes if any is empty.
 */
package com.hello.sandbox.ad.vsys

const val KEY_APP_NAME = "key_app_name"

const val KEY_APP_PACKAGE = "key_app_package"

const val KEY_APP_SOURCE_DIR = "key_app_source_dir"
