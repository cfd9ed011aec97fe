package app.data.dao;

/**
 * Data access object for {@link app.model.Level}
 */
public interface LevelDao {
}
