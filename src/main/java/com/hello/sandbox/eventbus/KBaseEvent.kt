package com.hello.sandbox.eventbus

/**
 * Base of the events posted on EventBus.getDefault(); subscribers take KBaseEvent and check the type.
 */
open class KBaseEvent
