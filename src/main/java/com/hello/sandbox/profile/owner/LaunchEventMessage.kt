/*
 * Name, package name and source directory of a third-party app, bundled together.
 */
package com.hello.sandbox.profile.owner

data class LaunchEventMessage(val thirdAppPackageName: String,
                              val thirdAppName: String,
                              val thirdAppSourceDir: String)
