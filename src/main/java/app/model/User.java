/*
 * Holds one user record: an id, a hearts balance, the date of the last daily bonus and the
 * registration date. Equality is by value over all four fields.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class User {
    public final String id;
    /**
     * A mutable balance that takes part in equals and hashCode.
     */
    public int hearts;
    /**
     * This field can be reassigned, and the constructor requires a non-null date. Date itself is
     * mutable, so changing it in place also changes the results of equals and hashCode.
     */
    public Date dailyBonusDate;
    public final Date registrationDate;

    /**
     * The three non-int arguments must be non-null. The dates are kept by reference.
     */
    public User(String id, int hearts, Date dailyBonusDate, Date registrationDate) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(dailyBonusDate, "dailyBonusDate");
        Intrinsics.checkNotNullParameter(registrationDate, "registrationDate");
        this.id = id;
        this.hearts = hearts;
        this.dailyBonusDate = dailyBonusDate;
        this.registrationDate = registrationDate;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof User) {
                User it = (User) obj;
                if (Intrinsics.areEqual(this.id, it.id) && this.hearts == it.hearts && Intrinsics.areEqual(this.dailyBonusDate, it.dailyBonusDate) && Intrinsics.areEqual(this.registrationDate, it.registrationDate)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int i = ((this.id.hashCode() * 31) + this.hearts) * 31;
        return ((i + (this.dailyBonusDate != null ? this.dailyBonusDate.hashCode() : 0)) * 31) + this.registrationDate.hashCode();
    }

    @Override
    public String toString() {
        return "User(id=" + this.id + ", hearts=" + this.hearts + ", dailyBonusDate=" + this.dailyBonusDate + ", registrationDate=" + this.registrationDate + ')';
    }

}
