/*
 * Declares four callbacks: subscription, next item, completion and error.
 */
package reactive;

public interface Subscriber<T> {
  void onComplete();
  void onError(Throwable e);
  void onNext(T t);
  void onSubscribe(Subscription subscription);
}
