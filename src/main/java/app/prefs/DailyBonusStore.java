/*
 * Reads and writes whether the daily bonus hint has already been shown.
 */
package app.prefs;

public interface DailyBonusStore {

    void setDailyBonusHintShown(boolean shown);

    boolean getDailyBonusHintShown();

}
