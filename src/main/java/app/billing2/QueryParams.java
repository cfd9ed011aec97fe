package app.billing2;

/**
 * Holder for a query's SKU type; its constructor ignores the builder argument.
 */
public final class QueryParams {

    public String skuType;

    public QueryParams(QueryParamsMarker builder) {

    }
}
