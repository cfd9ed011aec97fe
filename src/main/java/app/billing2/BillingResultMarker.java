package app.billing2;

/**
 * Constructor marker: only ever passed as null to tell a constructor apart.
 */
public final class BillingResultMarker {

    private BillingResultMarker() {}
}
