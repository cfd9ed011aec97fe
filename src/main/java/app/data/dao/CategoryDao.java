package app.data.dao;

/**
 * Data access object for {@link app.model.Category}
 */
public interface CategoryDao {
}
