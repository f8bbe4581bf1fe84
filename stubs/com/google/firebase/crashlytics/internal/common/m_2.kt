// Stand-in for the Crashlytics analytics-event breadcrumb handler and the core it writes to (the
// Crashlytics SDK is not served): only what io.reactivex.internal.operators.single.n_2 (onEvent)
// reads, the core's start time [Core.d] and its background worker [Core.o], which runs a task at
// once.
package com.google.firebase.crashlytics.internal.common

class m_2(@JvmField val a: Core) {
    class Core {
        @JvmField
        val d: Long = System.currentTimeMillis()

        @JvmField
        val o = Worker()
    }

    class Worker {
        @JvmField
        val a = Executor()
    }

    class Executor {
        fun a(task: Runnable) {
            task.run()
        }
    }
}
