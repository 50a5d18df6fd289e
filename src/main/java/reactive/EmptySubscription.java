package reactive;

/**
 * A source that never has items. Requests and cancellation are ignored, and it never reports
 * itself as disposed.
 */
public abstract class EmptySubscription<T>
        implements io.reactivex.rxjava3.disposables.Disposable,
        org.reactivestreams.Subscription,
        io.reactivex.rxjava3.operators.QueueSubscription<T>
{
    @Override
    public final void request(long n) {
        // ignored
    }

    @Override
    public void cancel() {
        // ignored
    }

    @Override
    public void dispose() {
        // ignored
    }

    @Override
    public boolean isDisposed() {
        return false;
    }

    @Override
    public final int requestFusion(int mode) {
        // Only bit 2 of the requested mode is granted. Every other bit is refused.
        return mode & 2;
    }

    @Override
    public final T poll() throws Throwable {
        return null; // always empty
    }

    @Override
    public final boolean isEmpty() {
        return true;
    }

    @Override
    public final void clear() {
        // nothing to do
    }

    @Override
    public final boolean offer(Object value) {
        // Nothing may be queued into an always-empty source.
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final boolean offer(T v1, T v2) {
        throw new UnsupportedOperationException("Should not be called!");
    }
}
