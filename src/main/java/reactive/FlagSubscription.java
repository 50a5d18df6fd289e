package reactive;

/**
 * Same as EmptySubscription, but cancel() and dispose() set a flag that isDisposed() reports.
 */
public final class FlagSubscription<T> extends EmptySubscription<T> {
     /**
      * Volatile so other threads see a cancel without extra locking.
      */
     volatile boolean cancelled;

    @Override
    public void cancel() {
        cancelled = true;
    }

    @Override
    public void dispose() {
        cancelled = true;
    }

    @Override
    public boolean isDisposed() {
        return cancelled;
    }
}
