/*
 * Abstract binding for the fragment_game layout that holds its four option buttons, three hint
 * buttons, action bar, question text and hints row. It has two variables: a UserViewModel for the
 * player and a GameViewModel that drives the level. A subclass implements both setters and the
 * rebind logic. inflate obtains the binding for that layout through the data-binding runtime.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import app.ralvatix.play.R;
import app.ralvatix.play.viewmodel.UserViewModel;
import app.deck.shuffle.GameViewModel;
import app.ralvatix.play.widgets.ActionBarView;
import app.ralvatix.play.widgets.GameHintButton;
import app.ralvatix.play.widgets.GameOptionButton;

import com.google.android.flexbox.FlexboxLayout;

abstract public class GameBaseBinding extends ViewDataBinding {
    public static final int NO_FLAGS;
    /**
     * Player variable; in the subclass its user LiveData supplies the hearts shown in the action
     * bar.
     */
    public UserViewModel mViewModel;
    /**
     * Game variable named handler. Its LiveData feed the level display, and it receives every
     * option and hint click.
     */
    public GameViewModel mHandler;

    static {
        NO_FLAGS = 0;
    }

    public GameBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
                                            , GameHintButton fiftyFiftyButton
                                            , ActionBarView actionBar
                                            , GameOptionButton option1Button
                                            , GameOptionButton option2Button
                                            , GameOptionButton option3Button
                                            , GameOptionButton option4Button
                                            , GameHintButton uncoverButton
                                            , GameHintButton votesButton
                                            , ConstraintLayout container
                                            , EmojiAppCompatTextView questionText
                                            , FlexboxLayout hintsLayout
                                            , TextView labelHints
                                            , View barrierView
                                            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fiftyFiftyButton = fiftyFiftyButton;
        this.actionBar = actionBar;
        this.option1Button = option1Button;
        this.option2Button = option2Button;
        this.option3Button = option3Button;
        this.option4Button = option4Button;
        this.uncoverButton = uncoverButton;
        this.votesButton = votesButton;
        this.questionText = questionText;
        this.hintsLayout = hintsLayout;
        this.barrierView = barrierView;
    }

    /**
     * attachToRoot has the usual inflater meaning, and the default DataBindingComponent is used.
     */
    public static GameBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_game, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public abstract void setViewModel(UserViewModel viewModel);
    public abstract void setHandler(GameViewModel handler);
    /**
     * Hint buttons: in the subclass, fiftyFifty, uncover and votes each launch a coroutine job on
     * the handler when clicked.
     */
    public final GameHintButton fiftyFiftyButton;
    public final ActionBarView actionBar;
    /**
     * The button numbers do not match the level's option indices. The subclass shows index 0 on
     * option1, index 3 on option2, index 1 on option3 and index 2 on option4.
     */
    public final GameOptionButton option1Button;
    public final GameOptionButton option2Button;
    public final GameOptionButton option3Button;
    public final GameOptionButton option4Button;
    public final GameHintButton uncoverButton;
    public final GameHintButton votesButton;
    public final EmojiAppCompatTextView questionText;
    public final FlexboxLayout hintsLayout;
    public final View barrierView;
}
