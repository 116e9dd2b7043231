package com.hello.miheapp

import org.junit.runner.JUnitCore
import kotlin.system.exitProcess

/**
 * README's start command (`mvn -q test-compile exec:exec@run-app`): runs AppLauncher, which starts
 * the app under Robolectric the way Android starts it.
 */
object RunApp {
    @JvmStatic
    fun main(args: Array<String>) {
        val result = JUnitCore.runClasses(AppLauncher::class.java)
        result.failures.forEach {
            System.err.println(it.trace)
        }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}
