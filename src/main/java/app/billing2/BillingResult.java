/*
 * Result that carries a response code; Builder copies its code into a new BillingResult on each
 * build call.
 */
package app.billing2;

public final class BillingResult {

    public int responseCode;

    public int getResponseCode() {
        return responseCode;
    }

    public static Builder newBuilder() {

        return new Builder(null);
    }

    public static class Builder {

        public int responseCode;

        public String debugMessage = "";

        /**
         * build copies only responseCode, so debugMessage never reaches the result.
         */
        public BillingResult build() {

            BillingResult result = new BillingResult();
            result.responseCode = this.responseCode;
            return result;
        }

        public Builder(BillingResultMarker $constructor_marker) {}
    }
}
