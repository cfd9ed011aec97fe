/*
 * Models one level: a song with its category, an emoji, a list of answer options and the index of
 * the right one, plus lock and pass flags and the state of three hints. The hint lists and used
 * flags are mutable. The two query methods read them to decide whether the right answer may be
 * shown and whether an option is still visible after the 50-to-50 hint. Equality, hashing and text
 * output cover all fourteen fields.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class Level {
    public final String song;
    public final int order;
    public final String category;
    public final String emoji;
    public final List<String> options;
    /**
     * Index into options. It is matched against the same positions that isOptionVisible checks
     * against the list size.
     */
    public final int rightOption;
    public boolean locked;
    public boolean passed;
    /**
     * Positions of options hidden by the 50-to-50 hint. It is the only hint list that can be
     * replaced after construction.
     */
    public List<Integer> hint50to50Hided;
    public final List<String> hintUncover;
    public final List<Integer> hintVote;
    public boolean is50to50Used;
    public boolean isUncoverUsed;
    public boolean isVotesUsed;

    /**
     * Every reference argument is null-checked. The lists are stored by reference, not copied.
     */
    public Level(String song, int order, String category, String emoji, List<String> options, int rightOption, boolean locked, boolean passed, List<Integer> hint50to50Hided, List<String> hintUncover, List<Integer> hintVote, boolean is50to50Used, boolean isUncoverUsed, boolean isVotesUsed) {
        Intrinsics.checkNotNullParameter(song, "song");
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(emoji, "emoji");
        Intrinsics.checkNotNullParameter(options, "options");
        Intrinsics.checkNotNullParameter(hint50to50Hided, "hint50to50Hided");
        Intrinsics.checkNotNullParameter(hintUncover, "hintUncover");
        Intrinsics.checkNotNullParameter(hintVote, "hintVote");

        this.song = song;
        this.order = order;
        this.category = category;
        this.emoji = emoji;
        this.options = options;
        this.rightOption = rightOption;
        this.locked = locked;
        this.passed = passed;
        this.hint50to50Hided = hint50to50Hided;
        this.hintUncover = hintUncover;
        this.hintVote = hintVote;
        this.is50to50Used = is50to50Used;
        this.isUncoverUsed = isUncoverUsed;
        this.isVotesUsed = isVotesUsed;
    }

    /**
     * Returns true only when the level is passed and the position is the right index, so before
     * passing every position gives false. With rightOption 2 and passed set, position 2 gives true
     * and position 1 gives false.
     */
    public final boolean isRightAnswer(int position) {
        return this.passed && this.rightOption == position;
    }

    /**
     * An option is shown when its position lies inside the list and is not one of the hidden
     * positions. With four options and hidden [1, 3], position 2 is visible, 3 is hidden and 4 is
     * out of range. The int is boxed to Integer, so contains compares by value.
     */
    public final boolean isOptionVisible(int position) {
        return this.options.size() > position && !this.hint50to50Hided.contains(position);
    }

    @Override
    public boolean equals(final Object obj) {
        if (this != obj) {
            if (obj instanceof Level) {
                final Level level = (Level)obj;
                if (Intrinsics.areEqual(this.song, level.song) && this.order == level.order && Intrinsics.areEqual(this.category, level.category) && Intrinsics.areEqual(this.emoji, level.emoji) && Intrinsics.areEqual(this.options, level.options) && this.rightOption == level.rightOption && this.locked == level.locked && this.passed == level.passed && Intrinsics.areEqual(this.hint50to50Hided, level.hint50to50Hided) && Intrinsics.areEqual(this.hintUncover, level.hintUncover) && Intrinsics.areEqual(this.hintVote, level.hintVote) && this.is50to50Used == level.is50to50Used && this.isUncoverUsed == level.isUncoverUsed && this.isVotesUsed == level.isVotesUsed) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Combines all fourteen fields in declaration order with multiplier 31, counting each boolean
     * as 1 or 0, so it matches the fields equals compares. Any change to a mutable flag or list
     * changes the hash.
     */
    @Override
    public int hashCode() {
        int hashCode = ((this.song.hashCode() * 31) + this.order) * 31;
        int hashCode2 = hashCode + this.category.hashCode();
        int hashCode3 = hashCode2 * 31 + this.emoji.hashCode();
        int hashCode4 = hashCode3 * 31 + this.options.hashCode();
        int rightOption = (hashCode4 * 31) + this.rightOption;
        int locked = this.locked ? 1 : 0;
        int passed = this.passed ? 1 : 0;
        int hashCode5 = ((((rightOption * 31) + locked) * 31) + passed) * 31;
        int hashCode6 = this.hint50to50Hided != null ? this.hint50to50Hided.hashCode() : 0;
        int hashCode7 = (hashCode5 + hashCode6) * 31;
        int hashCode8 = this.hintUncover.hashCode();
        int hashCode9;
        hashCode9 = (hashCode7 + hashCode8) * 31 + this.hintVote.hashCode();
        boolean is50to50Used = this.is50to50Used;
        return ((((hashCode9 * 31) + (is50to50Used ? 1 : 0)) * 31 + (this.isUncoverUsed ? 1 : 0)) * 31) + (this.isVotesUsed ? 1 : 0);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("Level(song=");
        sb.append(this.song);
        sb.append(", order=");
        sb.append(this.order);
        sb.append(", category=");
        sb.append(this.category);
        sb.append(", emoji=");
        sb.append(this.emoji);
        sb.append(", options=");
        sb.append(this.options);
        sb.append(", rightOption=");
        sb.append(this.rightOption);
        sb.append(", isLocked=");
        sb.append(this.locked);
        sb.append(", isPassed=");
        sb.append(this.passed);
        sb.append(", hint50to50Hided=");
        sb.append(this.hint50to50Hided);
        sb.append(", hintUncover=");
        sb.append(this.hintUncover);
        sb.append(", hintVote=");
        sb.append(this.hintVote);
        sb.append(", is50to50Used=");
        sb.append(this.is50to50Used);
        sb.append(", isUncoverUsed=");
        sb.append(this.isUncoverUsed);
        sb.append(", isVotesUsed=");
        sb.append(this.isVotesUsed);
        sb.append(')');
        return sb.toString();
    }

}
