package com.hello.sandbox.ui.search

/** EventBus event: the home suggestions are to be refreshed. */
class UpdateHomeSuggestEvent
