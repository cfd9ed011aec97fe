package app.data.dao;

/**
 * Data access object for {@link app.model.AugmentedSkuDetails}
 */
public interface SkuDetailsDao {
}
