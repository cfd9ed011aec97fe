package app.ui.feedback;

/**
 * Wrapper for content that should be handled only once.
 */
public final class Event<T> {

    public final T content;
    /**
     * Set on first delivery by EventObserver and never reset, so delivery happens at most once.
     */
    public boolean handled;

    public Event(T content) {

        this.content = content;
    }
}
