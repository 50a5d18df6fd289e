/*
 * Declares a source that accepts a subscriber for items of type T.
 */
package reactive;

public interface Publisher<T> {
  void subscribe(Subscriber<? super T> subscriber);
}
