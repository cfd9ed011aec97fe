/*
 * LiveData observer that unwraps Event values so that each event's content reaches the callback at
 * most once. The handled flag is stored on the event itself, so other observers of the same Event
 * skip it as well.
 */
package app.ui.feedback;

import androidx.lifecycle.Observer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Passes an event's content to the callback the first time it is seen.
 */
public final class EventObserver<T> implements Observer {

    public final Function1<T, Unit> onEventUnhandledContent;

    public EventObserver(Function1<? super T, Unit> onEventUnhandledContent) {

        this.onEventUnhandledContent = (Function1<T, Unit>) onEventUnhandledContent;
    }

    @Override public void onChanged(Object v) {

        Event<T> event = (Event<T>) v;

        // Null values are ignored; an event with null content is still marked handled but never
        // reaches the callback.
        if (event != null) {

            T content;

            if (event.handled) {

                content = null;
            } else {

                event.handled = true;
                content = event.content;
            }

            if (content != null) {

                onEventUnhandledContent.invoke(content);
            }
        }
    }
}
