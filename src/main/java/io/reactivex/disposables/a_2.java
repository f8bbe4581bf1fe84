package io.reactivex.disposables;

/** A CompositeDisposable: b adds, d adds several, a removes and disposes, e disposes and drops all held so far. */
public final class a_2 {
    final CompositeDisposable a = new CompositeDisposable();

    public boolean b(Disposable disposable) {
        return a.add(disposable);
    }

    public boolean d(Disposable... disposables) {
        return a.addAll(disposables);
    }

    public boolean a(Disposable disposable) {
        return a.remove(disposable);
    }

    public void e() {
        a.clear();
    }
}
