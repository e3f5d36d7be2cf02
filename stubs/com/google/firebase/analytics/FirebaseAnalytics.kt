// Stands in for Firebase Analytics: one instance per process that records each logged event
// (name and a copy of its params) in memory instead of sending it to the analytics service.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import java.util.Collections

class FirebaseAnalytics private constructor() {
    data class Event(val name: String, val params: Bundle?)

    /** Every event logged so far, oldest first. */
    val events: MutableList<Event> = Collections.synchronizedList(ArrayList())

    fun logEvent(name: String, params: Bundle?) {
        events += Event(name, params?.let(::Bundle))
    }

    companion object {
        private val instance = FirebaseAnalytics()

        /**
         * The context is ignored; one shared instance.
         */
        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
