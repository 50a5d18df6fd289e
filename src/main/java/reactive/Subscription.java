/*
 * Declares two calls: request with a long count, and cancel.
 */
package reactive;

public interface Subscription {
  void cancel();
  void request(long n);
}
