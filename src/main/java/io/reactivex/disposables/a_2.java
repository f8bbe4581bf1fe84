package io.reactivex.disposables;

/** A CompositeDisposable: b adds, d adds several, a removes and disposes, e disposes and drops all held so far. */
public final class a_2 {
    final CompositeDisposable composite = new CompositeDisposable();

    public boolean b(Disposable disposable) {
        return composite.add(disposable);
    }

    public boolean d(Disposable... disposables) {
        return composite.addAll(disposables);
    }

    public boolean a(Disposable disposable) {
        return composite.remove(disposable);
    }

    public void e() {
        composite.clear();
    }
}
