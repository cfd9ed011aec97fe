/*
 * Holds one purchasable product entry as a value object: its id, its type, its display texts, the
 * raw JSON it came from and a hearts count. Equality, hashing and text output cover all seven
 * fields.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class AugmentedSkuDetails {

    public final String sku;
    public final String type;
    public final String price;
    public final String title;
    public final String description;
    public final String originalJson;
    public final int heartsCount;

    /**
     * The id, type and raw JSON are checked for null and rejected at once. Price, title and
     * description may be null and are stored as given.
     */
    public AugmentedSkuDetails(String sku, String type, String price, String title, String description, String originalJson, int heartsCount) {
        Intrinsics.checkNotNullParameter(sku, "sku");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(originalJson, "originalJson");
        this.sku = sku;
        this.type = type;
        this.price = price;
        this.title = title;
        this.description = description;
        this.originalJson = originalJson;
        this.heartsCount = heartsCount;
    }

    /**
     * Two entries are equal when all seven fields match. The nullable texts are compared
     * null-safely, so two null prices count as equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AugmentedSkuDetails) {
                AugmentedSkuDetails it = (AugmentedSkuDetails) obj;
                if (Intrinsics.areEqual(this.sku, it.sku) && Intrinsics.areEqual(this.type, it.type) && Intrinsics.areEqual(this.price, it.price) && Intrinsics.areEqual(this.title, it.title) && Intrinsics.areEqual(this.description, it.description) && Intrinsics.areEqual(this.originalJson, it.originalJson) && this.heartsCount == it.heartsCount) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Folds the fields in declaration order with multiplier 31 and uses 0 for a null price, title
     * or description. Objects that equals treats as equal therefore always get the same hash.
     */
    @Override
    public int hashCode() {
        int result = this.sku.hashCode();
        result = result * 31 + this.type.hashCode();
        result = result * 31 + (this.price != null ? this.price.hashCode() : 0);
        result = result * 31 + (this.title != null ? this.title.hashCode() : 0);
        result = result * 31 + (this.description != null ? this.description.hashCode() : 0);
        result = result * 31 + this.originalJson.hashCode();
        return result * 31 + this.heartsCount;
    }

    @Override
    public String toString() {
        return "AugmentedSkuDetails(sku=" + this.sku + ", type=" + this.type + ", price=" + this.price + ", title=" + this.title + ", description=" + this.description + ", originalJson=" + this.originalJson + ", heartsCount=" + this.heartsCount + ')';
    }

}
