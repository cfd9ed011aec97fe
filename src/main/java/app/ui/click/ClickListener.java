/*
 * Binds a fixed position to a click callback, so one handler can serve many views and learn which
 * position was clicked.
 */
package app.ui.click;

import android.view.View;

public final class ClickListener implements View.OnClickListener {

    public interface ClickHandler {
        void onItemClick(int position, View view);
    }

    public final ClickHandler handler;
    public final int position;

    public ClickListener(ClickHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        handler.onItemClick(position, view);
    }

}
