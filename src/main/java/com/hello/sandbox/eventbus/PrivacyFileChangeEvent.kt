package com.hello.sandbox.eventbus

/**
 * The set of private files changed (imported, exported or deleted).
 */
class PrivacyFileChangeEvent : KBaseEvent()
