/*
 * Declares a package-private class with no members or behaviour.
 */
package payments;

class PaymentRequest$1 {
}
