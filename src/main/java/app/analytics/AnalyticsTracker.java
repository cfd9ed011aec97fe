/*
 * Empty interface that FirebaseTracker implements; it declares no methods.
 */
package app.analytics;

public interface AnalyticsTracker {
}
