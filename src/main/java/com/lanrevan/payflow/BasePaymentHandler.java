/*
 * Empty abstract type with no members; the handlers in this package implement PaymentProcessor
 * instead of extending it.
 */
package com.lanrevan.payflow;

public abstract class BasePaymentHandler {
}
