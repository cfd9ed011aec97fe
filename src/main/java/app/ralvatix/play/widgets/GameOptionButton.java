/*
 * Answer-option card inflated from view_game_option_button, with a title and a progress bar. The
 * outcome shows as a colour on the title and on the inner card's stroke: red for failed, green for
 * passed. The constructor caches the views and applies the XML title and passed flag read through
 * ResourceIds.skuIds.
 */
package app.ralvatix.play.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.ralvatix.play.R;
import app.resources.ResourceIds;

import com.google.android.material.card.MaterialCardView;

import java.util.HashMap;

public final class GameOptionButton extends MaterialCardView {
    public static final int NO_VALUE = 0;
    public HashMap _$_findViewCache;
    public final ProgressBar progressBar;
    public final TextView titleView;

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
     * Resolves the colour resource id against this view's context and applies the colour to the
     * title text and to the stroke of the card_view child from the inflated layout, not to this
     * outer card.
     */
    private final void setColor(int i) {
        int color = ContextCompat.getColor(getContext(), i);
        this.titleView.setTextColor(color);
        View findViewById = findViewById(R.id.card_view);
        ((MaterialCardView) findViewById).setStrokeColor(color);
    }

    /**
     * false does nothing and does not restore a default colour, so a button marked failed stays
     * red until it is recoloured.
     */
    public final void setIsFailed(boolean z) {
        if (z) {
            setColor(R.color.colorRed);
        }
    }

    public final void setIsPassed(boolean z) {
        if (z) {
            setColor(R.color.colorGreen);
        }
    }

    public final void setTitle(String str) {
        this.titleView.setText(str);
    }

    public GameOptionButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.view_game_option_button, this, true);
        TextView textView = (TextView) findCachedView(R.id.label_title);
        this.titleView = textView;
        ProgressBar progressBar2 = (ProgressBar) findCachedView(R.id.progress_bar);
        this.progressBar = progressBar2;
        // skuIds order: 0 is the passed flag and 1 the title. The array is recycled in finally.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, ResourceIds.skuIds);
        try {
            if (obtainStyledAttributes.hasValue(1)) {
                setTitle(obtainStyledAttributes.getString(1));
            }
            if (obtainStyledAttributes.hasValue(0)) {
                // Only a true flag changes anything; an XML false leaves the layout's colours.
                setIsPassed(obtainStyledAttributes.getBoolean(0, false));
            }
        } finally {
            obtainStyledAttributes.recycle();
        }
    }
}
