package repository

/**
 * The repository the Xposed-module view model is built with; it reads the engine directly.
 */
class CommonUtils
