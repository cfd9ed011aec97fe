/*
 * Card button inflated from view_game_hint_button, with a title and a hearts count. The
 * constructor caches both text views, then applies optional XML attributes from
 * ResourceIds.levelIds for the title, the count and the title size. The setters replace the texts
 * later.
 */
package app.ralvatix.play.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.ralvatix.play.R;
import app.resources.ResourceIds;

import com.google.android.material.card.MaterialCardView;

import java.util.HashMap;

public final class GameHintButton extends MaterialCardView {
    public HashMap _$_findViewCache;
    public final TextView heartsView;
    public TextView titleView;

    /**
     * Each id is cached after its first lookup; a null result is searched again on the next call
     * because the map cannot tell it from a miss.
     */
    public View findCachedView(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }

    public final void setHearts(int i) {
        this.heartsView.setText(String.valueOf(i));
    }

    public final void setTitle(String str) {
        this.titleView.setText(str);
    }

    public GameHintButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.view_game_hint_button, this, true);
        TextView textView = (TextView) findCachedView(R.id.label_title);
        this.titleView = textView;
        TextView textView2 = (TextView) findCachedView(R.id.label_hearts_count);
        this.heartsView = textView2;
        // Indices follow levelIds: 0 is the hearts count, 1 the large-title flag and 2 the title.
        // The array is recycled in finally even if a read throws.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, ResourceIds.levelIds);
        try {
            if (obtainStyledAttributes.hasValue(2)) {
                setTitle(obtainStyledAttributes.getString(2));
            }
            if (obtainStyledAttributes.hasValue(0)) {
                int i = obtainStyledAttributes.getInt(0, -1);
                // -1 means no count was given, so the layout's text stays.
                if (i != -1) {
                    setHearts(i);
                }
            }
            if (obtainStyledAttributes.hasValue(1)) {
                // Sizes are in sp: true gives 16 and false gives 13. Without the attribute the
                // layout's size stays.
                this.titleView.setTextSize(obtainStyledAttributes.getBoolean(1, false) ? 16.0f : 13.0f);
            }
        } finally {
            obtainStyledAttributes.recycle();
        }
    }
}
