/*
 * Abstract binding for the fragment_info layout with three variables: an EmptyViewModel item and
 * two strings, whose setters a subclass implements. Of the constructor's views, topLabel and title
 * are exposed as fields. inflate obtains the binding for that layout through the data-binding
 * runtime.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ralvatix.play.R;

import app.ralvatix.play.viewmodel.home.EmptyViewModel;
import app.ralvatix.play.widgets.ActionBarView;

abstract public class ScoreBaseBinding extends ViewDataBinding {
    public static final int NO_FLAGS;
    /**
     * Item variable as last set; it stays null until setItem runs.
     */
    public EmptyViewModel mItem;
    /**
     * Text variables; how they are shown depends on the subclass's rebind logic.
     */
    public String mFirstText;
    public String mSecondText;

    static {
        NO_FLAGS = 0;
    }

    public ScoreBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
                                            , ActionBarView actionBarView
                                            , ImageView leftImage
                                            , ImageView rightIcon
                                            , TextView topLabel
                                            , TextView bottomLabel
                                            , TextView title
                                            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topLabel = topLabel;
        this.title = title;
    }
    public static ScoreBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_info, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public abstract void setItem(EmptyViewModel item);
    public abstract void setFirstText(String firstText);
    public abstract void setSecondText(String secondText);
    public final TextView topLabel;
    public final TextView title;
}
