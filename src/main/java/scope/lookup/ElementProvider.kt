/*
 * Supplies a positioned element on demand; as a fun interface, it can be written as a lambda.
 */
package scope.lookup

public fun interface ElementProvider {
  public fun getElement(): PositionedElement
}
