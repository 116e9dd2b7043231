// Stand-in for the sandbox engine's Instrumentation hook (com.hello.sandbox.fake.delegate): the
// engine puts its Instrumentation back after a crash SDK replaced it. Nothing is hooked here.
package com.hello.sandbox.fake.delegate;

public class AppInstrumentation {
    private static final AppInstrumentation sInstrumentation = new AppInstrumentation();

    public static AppInstrumentation get() {
        return sInstrumentation;
    }

    public void fixRifleHook() {
    }
}
