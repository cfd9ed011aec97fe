/*
 * Shop entry card inflated from view_shop_button, with a title and a hearts count. The constructor
 * caches both text views and fills them from optional XML attributes. The setters replace the
 * texts later.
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

public final class ShopButton extends MaterialCardView {
    public HashMap _$_findViewCache;
    public final TextView heartsView;
    public TextView titleView;

    /**
     * Each id is cached after its first lookup; a null result is searched again on the next call.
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

    /**
     * String.valueOf adds no grouping separators, so 1500 shows as "1500" and a negative count
     * keeps its minus sign.
     */
    public final void setHearts(int i) {
        this.heartsView.setText(String.valueOf(i));
    }

    public final void setTitle(String str) {
        this.titleView.setText(str);
    }

    public ShopButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.view_shop_button, this, true);
        TextView textView = (TextView) findCachedView(R.id.label_title);
        this.titleView = textView;
        TextView textView2 = (TextView) findCachedView(R.id.label_hearts_count);
        this.heartsView = textView2;
        // Index 1 is the title and 0 the hearts, in the order of ResourceIds.gameIds.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, ResourceIds.gameIds);
        try {
            if (obtainStyledAttributes.hasValue(1)) {
                setTitle(obtainStyledAttributes.getString(1));
            }
            if (obtainStyledAttributes.hasValue(0)) {
                // The default -1 matches the skip test, so an attribute that reads as -1 leaves
                // the layout's text in place.
                int i = obtainStyledAttributes.getInt(0, -1);
                if (i != -1) {
                    setHearts(i);
                }
            }
        } finally {
            // Recycling in finally returns the array even if a read above throws.
            obtainStyledAttributes.recycle();
        }
    }
}
