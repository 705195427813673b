/*
 * Runs one refresh at a time over the registered refreshables. refresh() drops the previous run,
 * gathers every connectable, subscribes to all of them and only then connects them, and counts
 * them down in pending. At zero, or when nothing had to run, the listener hears onRefreshEnded. An
 * ON_STOP during a run disposes everything and reports onRefreshCancelled instead.
 */
package com.accenture.myrenault.ui.refresh

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observables.ConnectableObservable

/**
 * Refreshes the registered screens together: each gives the connectables of its data, which are
 * connected at once. A failure reaches only the screen it belongs to; the listener hears when all
 * have ended, or that the refresh was cancelled when the observed lifecycle stopped first.
 */
class RefreshManager : LifecycleEventObserver {

    interface Refreshable<T> {
        fun refresh(forced: Boolean): List<ConnectableObservable<*>>
        fun onRegistered(refreshManager: RefreshManager)
        fun onRefreshStarted()
        fun onRefreshError(e: Throwable)
    }

    interface RefreshListener {
        fun onRefreshEnded()
        fun onRefreshCancelled()
    }

    /**
     * Insertion order is kept, and a refreshable registered twice is told only once.
     */
    private val refreshables = LinkedHashSet<Refreshable<*>>()
    private val refreshedAccounts = HashSet<String>()
    private val running = CompositeDisposable()
    private var pending = 0
    private var refreshListener: RefreshListener? = null

    fun setRefreshListener(listener: RefreshListener) {
        refreshListener = listener
    }

    fun register(refreshable: Refreshable<*>) {
        if (refreshables.add(refreshable)) refreshable.onRegistered(this)
    }

    fun unregister(refreshable: Refreshable<*>) {
        refreshables.remove(refreshable)
    }

    /**
     * Forgets the registrations and the accounts refreshed so far.
     */
    fun clear() {
        refreshables.clear()
        refreshedAccounts.clear()
    }

    /**
     * A refresh that isn't forced runs once per account until clear(); a skipped one ends at once.
     */
    @JvmOverloads
    fun refresh(accountId: String, forced: Boolean = false) {
        // A run still in flight is dropped silently here, with no cancel callback.
        running.clear()
        pending = 0
        // The account is recorded even on a forced run. The first refresh("A") runs, a second one
        // returns at once, and refresh("A", true) runs again.
        if (!refreshedAccounts.add(accountId) && !forced) return ended()
        // A copy is iterated, so a callback that registers or unregisters cannot disturb the loop.
        val jobs = refreshables.toList().flatMap { refreshable ->
            refreshable.onRefreshStarted()
            refreshable.refresh(forced).map { refreshable to it }
        }
        pending = jobs.size
        if (pending == 0) return ended()
        jobs.forEach { (refreshable, connectable) ->
            running.add(connectable.subscribe({}, { refreshable.onRefreshError(it); done() }, ::done))
        }
        // Connecting only after every subscription is in place means a stream that emits as soon
        // as it is connected loses nothing.
        jobs.forEach { running.add(it.second.connect()) }
    }

    private fun done() {
        if (--pending == 0) ended()
    }

    private fun ended() {
        running.clear()
        refreshListener?.onRefreshEnded()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_STOP && pending > 0) {
            running.clear()
            pending = 0
            refreshListener?.onRefreshCancelled()
        }
    }
}
