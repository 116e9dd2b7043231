/*
 * Event name from ProConstant with a string value, such as a package name.
 */
package com.hello.sandbox.profile.owner

data class EventMessage(val eventName: String, val value: String)
