/*
 * Shop pack card inflated from view_purchase_button, with a title slot, a hearts count, a popular
 * badge and a pack title. The constructor caches the title, count and badge views and applies XML
 * attributes read through ResourceIds.songIds. setSkuTitle looks up its view through the same
 * cache on every call.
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

public final class PurchaseButton extends MaterialCardView {
    public HashMap _$_findViewCache;
    public final TextView heartsView;
    public final TextView popularLabel;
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

    /**
     * Popular shows the badge (VISIBLE, 0). Otherwise the badge is GONE (8), so it takes up no
     * layout space.
     */
    public final void setIsPopular(boolean z) {
        TextView textView = this.popularLabel;
        textView.setVisibility(z ? 0 : 8);
    }

    public final void setTitle(String str) {
        this.titleView.setText(str);
    }

    /** The pack's own title beside its hearts (the title slot above shows the price). */
    public final void setSkuTitle(String str) {
        ((TextView) findCachedView(R.id.label_sku_title)).setText(str);
    }

    public PurchaseButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.view_purchase_button, this, true);
        TextView textView = (TextView) findCachedView(R.id.label_title);
        this.titleView = textView;
        TextView textView2 = (TextView) findCachedView(R.id.label_hearts_count);
        this.heartsView = textView2;
        TextView textView3 = (TextView) findCachedView(R.id.label_popular);
        this.popularLabel = textView3;
        // songIds order: 0 is the hearts count, 1 the popular flag and 2 the title. The array is
        // recycled in finally even if a read throws.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, ResourceIds.songIds);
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
                setIsPopular(obtainStyledAttributes.getBoolean(1, false));
            }
        } finally {
            obtainStyledAttributes.recycle();
        }
    }
}
