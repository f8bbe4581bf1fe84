package app.disposable;

import io.reactivex.disposables.Disposable;

/**
 * A group of Disposables that can be added and removed.
 */
public interface DisposableContainer {
    /**
     * Adds the given Disposable to this container, or disposes it if the
     * container has already been disposed.
     * @param disposable the disposable to add
     * @return {@code true} if added, {@code false} if this container has been disposed
     */
    boolean add(Disposable disposable);

    /**
     * Removes the given Disposable from this container and disposes it.
     * @param disposable the disposable to remove and dispose
     * @return {@code true} if it was removed and disposed, {@code false} otherwise
     */
    boolean removeAndDispose(Disposable disposable);

    /**
     * Removes the given Disposable from this container but does not dispose it.
     * @param disposable the disposable to remove
     * @return {@code true} if it was removed, {@code false} otherwise
     */
    boolean remove(Disposable disposable);
}
