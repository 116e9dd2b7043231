/*
 * Holds lazily built values shared by the app: the LogConfig passed to SandBoxCore, SandBoxCore
 * itself once that LogConfig exists, and the "UserRemark" preferences. Each is built on first
 * access under Kotlin's default synchronized lazy mode, so every caller gets the same instance.
 */
package top.drararen.blackboxa.app

import android.content.Context
import android.content.SharedPreferences

import com.hello.sandbox.SandBoxCore

import app.download.LogConfig

import java.util.Objects

public object AppManager {
    private val mSandBoxLoader: Lazy<LogConfig> = lazy { LogConfig() }

    /**
     * Forces the LogConfig into existence before returning the SandBoxCore singleton.
     */
    private val mSandBoxCore: Lazy<SandBoxCore> = lazy {
        Objects.requireNonNull(getSandBoxLoader())
        SandBoxCore.get()
    }

    /**
     * App.mContext must already be set by attachBaseContext before the first access.
     */
    private val mRemarkSharedPreferences = lazy {  App.mContext.getSharedPreferences("UserRemark", Context.MODE_PRIVATE)}

    fun getRemarkSharedPreferences(): SharedPreferences{
        return mRemarkSharedPreferences.value
    }


    /**
     * Builds the LogConfig on the first call and returns that same object afterwards.
     */
    fun getSandBoxLoader(): LogConfig {
        return mSandBoxLoader.value
    }
}
