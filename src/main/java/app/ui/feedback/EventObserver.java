package app.ui.feedback;

import e.q.t;

import j.k_2;
import j.o.b.l_2;

/**
 * Passes an event's content to the callback the first time it is seen.
 */
public final class EventObserver<T> implements t {

    public final l_2<T, k_2> onEventUnhandledContent;

    public EventObserver(l_2<? super T, k_2> onEventUnhandledContent) {

        this.onEventUnhandledContent = (l_2<T, k_2>) onEventUnhandledContent;
    }

    /**
     * Null events and null content are both skipped, so the callback never receives null.
     */
    @Override public void d(Object v) {

        Event<T> event = (Event<T>) v;

        if (event != null) {

            T content;

            if (event.handled) {

                content = null;
            } else {

                // Marked before the callback runs, so a nested delivery of the same event is
                // skipped.
                event.handled = true;
                content = event.content;
            }

            if (content != null) {

                onEventUnhandledContent.g(content);
            }
        }
    }
}
