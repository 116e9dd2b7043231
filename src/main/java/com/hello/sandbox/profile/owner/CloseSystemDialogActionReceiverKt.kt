/*
 * Holds two functions that fetch a package list on an RxJava io thread and pass each name to
 * Util.hiddenApplication on the main thread. hideAllApp takes its list from
 * ProfileRepository.getProfileSpaceApps. hideAllAppFromProfileAppManager uses
 * ProfileAppManager.getInstalledPackages and calls ActivityStack.finishAllActivity once every name
 * has been handled. Both return right after subscribing, so the work is not finished when they
 * return.
 */
@file:JvmName("CloseSystemDialogActionReceiverKt")

package com.hello.sandbox.profile.owner

import android.content.Context

import com.hello.sandbox.profile.owner.ui.data.ProfileAppManager
import com.hello.sandbox.profile.owner.ui.data.ProfileRepository
import com.hello.sandbox.profile.owner.utils.ActivityStack
import com.hello.sandbox.profile.owner.utils.Util
import com.hello.sandbox.utils.Slog

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

fun hideAllApp(context: Context) {
    // If the fetch inside this create lambda throws, RxJava passes the exception to onError, which
    // ignores it, so no name is handled and onComplete never runs.
    Observable.create<String> { emitter: ObservableEmitter<String> -> emitProfileSpaceApps(context, emitter) }

            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                var disposable: Disposable? = null
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onNext(packageName: String) {
                    Util.hiddenApplication(context, packageName)
                }

                override fun onError(e: Throwable) {}
                override fun onComplete() {
                    disposable?.dispose()
                }
            })

}

fun hideAllAppFromProfileAppManager(context: Context) {
    // This logging loop reads the package list on the calling thread, separately from the emission
    // below.
    ProfileAppManager.getInstalledPackages().forEach {
        Slog.d("ProfileMainActivity", "hideAllAppFromProfileAppManager  $it")
    }
    Observable.create<String> { emitter -> emitInstalledPackages(emitter) }

            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                var disposable: Disposable? = null
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onNext(packageName: String) {
                    Util.hiddenApplication(context, packageName)
                }

                override fun onError(e: Throwable) {}
                override fun onComplete() {
                    // Runs only after a normal completion: for a list of two names,
                    // hiddenApplication is called twice and then the activities are finished; an
                    // error skips this step.
                    ActivityStack.finishAllActivity()
                    disposable?.dispose()
                }
            })

}


private fun emitProfileSpaceApps(context: Context, emitter: ObservableEmitter<String>) {
    val profileAppList = ProfileRepository().getProfileSpaceApps(context, false)
    for (app in profileAppList) {
        emitter.onNext(app.packageName)
    }
    emitter.onComplete()
}

private fun emitInstalledPackages(emitter: ObservableEmitter<String>) {
    for (packageName in ProfileAppManager.getInstalledPackages()) {
        emitter.onNext(packageName)
        Slog.d("ProfileMainActivity", "hideAllAppFromProfileAppManager getInstalledPackages $packageName")
    }
    emitter.onComplete()
}
