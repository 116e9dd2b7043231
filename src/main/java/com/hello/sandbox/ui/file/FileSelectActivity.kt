package com.hello.sandbox.ui.file

/**
 * Extra keys. FileSelector writes these same strings as literals, so keep them identical.
 */
private const val TYPE_ARG_MULTIPLE_CHOICE = "type_arg_multiple_choice"
private const val TYPE_ARG_FILE_TYPES = "type_arg_file_types"
