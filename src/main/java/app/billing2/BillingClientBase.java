/*
 * Abstract base whose only contract is reporting whether the client is ready.
 */
package app.billing2;

public abstract class BillingClientBase {

    public abstract boolean isReady();
}
