/*
 * Custom toolbar inflated from view_action_bar, with a left icon, a title, and a hearts count
 * beside a heart icon. The constructor caches the child views and sends taps on the hearts to the
 * shop destination and taps on the left icon to navigate-up. It then applies optional XML
 * attributes for the icon, title, hearts and tint. Callers update the bar later through the
 * setters and can pulse the hearts to draw attention.
 */
package app.ralvatix.play.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

import app.ralvatix.play.R;
import app.platform.util.AppUtils;
import app.resources.ResourceIds;

import java.util.HashMap;

public final class ActionBarView extends ConstraintLayout {
    public static final int NO_VALUE = 0;
    public HashMap _$_findViewCache;
    public final ImageView heartImage;
    public final TextView heartsCountView;
    public ImageView leftImage;
    public TextView titleView;

    /**
     * Each id is looked up once and kept in a map that is created on first use. A null result is
     * stored too, but get cannot tell it from a miss, so that id is searched again on the next
     * call.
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
     * Passes the listener to the left image only; the hearts keep their shop navigation.
     */
    public final void setClickListener(View.OnClickListener onClickListener) {
        AppUtils.setOnSoundClickListener(this.leftImage, onClickListener);
    }

    public final void setTitle(String str) {
        this.titleView.setText(str);
    }

    /**
     * Both hearts views are made VISIBLE (0) together, so a count is never shown without its icon.
     * An XML count of -1 skips this call.
     */
    public final void setHearts(int i) {
        this.heartsCountView.setText(String.valueOf(i));
        this.heartsCountView.setVisibility(0);
        this.heartImage.setVisibility(0);
    }

    public final void pulseHearts() {
        // The scale pivots on each view's centre (RELATIVE_TO_SELF, 0.5). CycleInterpolator(1)
        // maps time to sin(2πt), so over 300 ms the scale goes 1.0 → 1.4 → 1.0 → 0.6 → 1.0 and
        // ends at the original size. One animation object drives both views, so they pulse in
        // step.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.4f, 1.0f, 1.4f, 1, 0.5f, 1, 0.5f);
        scaleAnimation.setDuration(300);
        scaleAnimation.setRepeatMode(2);
        scaleAnimation.setInterpolator(new CycleInterpolator(1.0f));
        this.heartsCountView.startAnimation(scaleAnimation);
        this.heartImage.startAnimation(scaleAnimation);
    }

    public ActionBarView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.view_action_bar, this, true);
        ImageView imageView = (ImageView) findCachedView(R.id.image_left);
        this.leftImage = imageView;
        TextView textView = (TextView) findCachedView(R.id.label_title);
        this.titleView = textView;
        TextView textView2 = (TextView) findCachedView(R.id.label_hearts_count);
        this.heartsCountView = textView2;
        ImageView imageView2 = (ImageView) findCachedView(R.id.image_heart);
        this.heartImage = imageView2;
        // Tapping the hearts opens the shop as a single-top destination
        View.OnClickListener shopClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ActionBarView actionBarView = ActionBarView.this;
                // Single-top reuses the shop when it is already on top, so repeated taps on the
                // hearts do not stack copies of it.
                NavOptions navOptions = new NavOptions.Builder().setLaunchSingleTop(true).build();
                NavController controller = Navigation.findNavController(actionBarView);
                controller.navigate(R.id.navigation_shop, null, navOptions);
            }
        };
        AppUtils.setOnSoundClickListener(this.heartsCountView, shopClickListener);
        AppUtils.setOnSoundClickListener(this.heartImage, shopClickListener);
        // Indices follow ResourceIds.commonIds: 0 is the tint, 1 the hearts count, 2 the left icon
        // and 3 the title. Recycling in finally returns the array even if a lookup throws.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, ResourceIds.commonIds);
        try {
            if (obtainStyledAttributes.hasValue(2)) {
                // ic_back is used only when the attribute is present but holds no resource id.
                this.leftImage.setImageDrawable(context.getDrawable(obtainStyledAttributes.getResourceId(2, R.drawable.ic_back)));
            }
            if (obtainStyledAttributes.hasValue(3)) {
                setTitle(obtainStyledAttributes.getString(3));
            }
            if (obtainStyledAttributes.hasValue(1)) {
                // -1 means no count was given, so the hearts views stay as the layout inflated
                // them.
                int i = obtainStyledAttributes.getInt(1, -1);
                if (i != -1) {
                    setHearts(i);
                }
            }
            if (obtainStyledAttributes.hasValue(0)) {
                ColorStateList colorStateList = obtainStyledAttributes.getColorStateList(0);
                // One colour state list tints the icon and colours both texts; the heart image
                // keeps its own colours.
                this.leftImage.setImageTintList(colorStateList);
                this.titleView.setTextColor(colorStateList);
                this.heartsCountView.setTextColor(colorStateList);
            }
            // This is set after the attributes and whatever they contain, so every bar starts with
            // navigate-up on its left icon.
            AppUtils.setOnSoundClickListener(this.leftImage, NavigateUpClickListener.INSTANCE);
        } finally {
            obtainStyledAttributes.recycle();
        }
    }
}
