package app.download

import android.content.Context

/**
 * Handed to SandBoxCore.doAttachBaseContext together with the host context.
 */
class SandBoxConfig(val context: Context, val loader: LogConfig)
