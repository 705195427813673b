/*
 * Records every RefreshManager callback in one calls list so each test can assert the exact order
 * of events. Screen pairs a name with a supplier of ConnectableObservable lists, and its refresh
 * returns that list for the manager to run. The manager's listener adds "ended" or "cancelled".
 * JUnit creates a new instance for each test method, so every test starts with an empty list and a
 * fresh manager.
 */
package com.accenture.myrenault.ui.refresh

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Observable
import io.reactivex.observables.ConnectableObservable
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Test

class RefreshManagerTest {

    private val calls = ArrayList<String>()

    /**
     * Declared inner so its callbacks can append to the enclosing calls list.
     */
    private inner class Screen(val name: String, val data: () -> List<ConnectableObservable<*>>) : RefreshManager.Refreshable<Any> {
        override fun refresh(forced: Boolean) = data().also { calls += "$name refresh forced=$forced" }
        override fun onRegistered(refreshManager: RefreshManager) { calls += "$name registered" }
        override fun onRefreshStarted() { calls += "$name started" }
        override fun onRefreshError(e: Throwable) { calls += "$name error ${e.message}" }
    }

    private val manager = RefreshManager().apply {
        setRefreshListener(object : RefreshManager.RefreshListener {
            override fun onRefreshEnded() { calls += "ended" }
            override fun onRefreshCancelled() { calls += "cancelled" }
        })
    }

    @Test
    fun registeredScreensRefreshTogetherAndAnErrorReachesOnlyItsScreen() {
        manager.register(Screen("header") { listOf(Observable.just("locked").publish()) })
        manager.register(Screen("hvac") { listOf(Observable.error<Any>(IllegalStateException("down")).publish()) })
        // Each screen is started and then asked for data, in registration order. The error reaches
        // only hvac, and ended is reported once after every source has finished.
        manager.refresh("ACC")
        assertEquals(listOf("header registered", "hvac registered", "header started", "header refresh forced=false",
            "hvac started", "hvac refresh forced=false", "hvac error down", "ended"), calls)

        calls.clear()
        // A second refresh for the same account id without force skips the screens and only
        // reports ended.
        manager.refresh("ACC")
        assertEquals("an account already refreshed is skipped unless forced", listOf("ended"), calls)
        calls.clear()
        // The force flag reaches each screen's refresh and runs all screens again.
        manager.refresh("ACC", true)
        assertEquals(listOf("header started", "header refresh forced=true", "hvac started", "hvac refresh forced=true", "hvac error down", "ended"), calls)
    }

    @Test
    fun unregisteredAndClearedScreensAreLeftOut() {
        val header = Screen("header") { listOf(Observable.just(1).publish()) }
        manager.register(header)
        // After unregister the refresh has no screens and still reports ended; registering again
        // calls onRegistered again, and clear removes the screen once more.
        manager.unregister(header)
        manager.refresh("ACC")
        manager.register(header)
        manager.clear()
        manager.refresh("ACC")
        assertEquals(listOf("header registered", "ended", "header registered", "ended"), calls)
    }

    @Test
    fun aStopBeforeTheEndCancelsTheRefresh() {
        val slow = PublishSubject.create<Any>()
        manager.register(Screen("header") { listOf(slow.publish()) })
        manager.refresh("ACC")
        // ON_STOP while a source is still open cancels the refresh: the listener gets cancelled,
        // never ended, and the subject loses its observer, so the later onComplete does nothing.
        // The owner throws if its lifecycle is read, which shows that only the event is used.
        manager.onStateChanged(object : LifecycleOwner { override fun getLifecycle() = throw UnsupportedOperationException() }, Lifecycle.Event.ON_STOP)
        slow.onComplete()
        assertEquals(listOf("header registered", "header started", "header refresh forced=false", "cancelled"), calls)
        assertEquals(false, slow.hasObservers())
    }
}
