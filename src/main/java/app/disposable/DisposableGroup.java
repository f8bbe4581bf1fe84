/*
 * Keeps a lazily created list of Disposables that are all disposed together, guarded by a volatile
 * flag and the instance lock. add, remove and dispose each check the flag first without locking,
 * then again inside synchronized(this). A call racing with dispose either finishes inside the lock
 * or sees the group closed. Once dispose has run, the list is detached, remove returns false, and
 * add disposes its argument at once.
 */
package app.disposable;

import androidx.credentials.t_2;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class DisposableGroup implements Disposable, DisposableContainer {

    /**
     * Written only inside the lock; read without it on the fast path of every method.
     */
    public volatile boolean disposed;
    /**
     * Null until the first add and again after dispose; may hold the same Disposable twice, since
     * LinkedList keeps duplicates.
     */
    public LinkedList disposables;

    @Override
    public final boolean removeAndDispose(Disposable disposable) {
        if (remove(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }

    @Override
    public final boolean add(Disposable disposable) {
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    LinkedList list = disposables;
                    if (list == null) {
                        list = new LinkedList();
                        disposables = list;
                    }

                    list.add(disposable);
                    return true;
                }
            }
        }

        disposable.dispose();
        return false;
    }

    @Override
    public final boolean remove(Disposable disposable) {
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }

            LinkedList list = disposables;
            // LinkedList.remove drops only the first element equal to the argument, so a
            // Disposable added twice stays in the list once.
            if (list != null && list.remove(disposable)) {
                return true;
            }

            return false;
        }
    }

    @Override
    public final void dispose() {
        if (disposed) {
            return;
        }

        List set;

        synchronized (this) {
            if (disposed) {
                return;
            }

            disposed = true;
            set = disposables;
            disposables = null;
        }

        // The loop runs on the detached list outside the lock, and every child is disposed even
        // when an earlier one throws.
        if (set != null) {

            List errors = null;

            for (Disposable o : (
                    (List<Disposable>) set)) {
                try {
                    o.dispose();
                } catch (Throwable ex) {
                    t_2.s(ex);

                    if (errors == null) {
                        errors = new ArrayList();
                    }

                    errors.add(ex);
                }
            }

            // One failure is rethrown through ExceptionHelper.d; two or more are wrapped together
            // in a CompositeException, only after all children were tried.
            if (errors != null) {
                if (errors.size() == 1) {
                    throw ExceptionHelper.d((
                            (Throwable) errors.get(0)));
                }

                throw new CompositeException(errors);
            }
        }
    }

    @Override
    public final boolean isDisposed() {
        return disposed;
    }
}
