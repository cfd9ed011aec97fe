/*
 * Empty marker interface with no members; UserDao implements it.
 */
package app.data.dao;

public interface Dao {}
