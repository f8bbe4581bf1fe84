/*
 * Runnable whose action depends on a. Kind 0 runs an m_2's pending runnable once, kind 1 hands a
 * q_2 to q_2.a, and other kinds may invoke an a0_2's callback under its lock.
 */
package androidx.activity;

public final class l_2 implements Runnable {
    // selects which action run() performs
    public final int a;
    public final Object b;

    public l_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.a;
        Object obj = this.b;
        switch (i) {
            case 0:
                m_2 task = (m_2) obj;
                Runnable runnable = task.b;
                if (runnable != null) {
                    runnable.run();
                    // Clearing b after the run makes any later run a no-op.
                    task.b = null;
                    return;
                }
                return;
            case 1:
                q_2.a((q_2) obj);
                return;
            default:
                a0_2 reporter = (a0_2) obj;
                // Under lock c, flag e is always cleared, but b is invoked and a() called only
                // when d is zero and f is false.
                synchronized (reporter.c) {
                    reporter.e = false;
                    if (reporter.d == 0 && !reporter.f) {
                        reporter.b.invoke();
                        reporter.a();
                    }
                }
                return;
        }
    }
}
