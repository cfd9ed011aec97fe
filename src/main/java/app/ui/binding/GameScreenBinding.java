/*
 * Drives the game screen from two variables. A GameViewModel handler supplies level-count and
 * current-level LiveData, and a UserViewModel supplies the user's hearts. Setters and LiveData
 * emissions set bits in mDirtyFlags. executeBindings reads and clears those bits, then recomputes
 * only the groups whose masks match: level state for the option and hint buttons, hearts for the
 * action bar, and an order/count title. Clicks on the seven buttons go through ClickListener
 * instances back into onItemClick. That method either selects an option on the handler or launches
 * a hint job in the handler's viewModelScope and logs it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.emoji.widget.EmojiAppCompatTextView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;

import app.analytics.FirebaseTracker;
import app.model.Level;
import app.model.User;
import app.platform.util.AppUtils;
import app.ralvatix.play.R;
import app.ralvatix.play.viewmodel.UserViewModel;
import app.deck.shuffle.GameViewModel;
import app.deck.shuffle.ShufflePickJobKt;
import app.deck.shuffle.UncoverAnswersJobKt;
import app.deck.shuffle.UncoverVotesJobKt;
import app.ralvatix.play.widgets.ActionBarView;
import app.ralvatix.play.widgets.GameHintButton;
import app.ralvatix.play.widgets.GameOptionButton;
import app.ui.click.ClickListener;

import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public class GameScreenBinding extends GameBaseBinding implements ClickListener.ClickHandler {

    public final CoordinatorLayout mboundView0;
    /**
     * Click listeners are built once in the constructor. The integer given to each ClickListener,
     * not the field suffix, picks the case in onItemClick.
     */
    public final View.OnClickListener mCallback8;
    public final View.OnClickListener mCallback4;
    public final View.OnClickListener mCallback5;
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback9;
    public final View.OnClickListener mCallback7;
    public final View.OnClickListener mCallback6;
    /**
     * Bits: 0x1 means the level count emitted, 0x2 the user emitted, 0x4 the current level
     * emitted, 0x8 the handler was replaced, 0x10 the view model was replaced and 0x20 a full
     * rebind. Bits 0x40 and 0x80 are only set on the local copy in executeBindings, to record
     * whether the level count is null.
     */
    public long mDirtyFlags = -1L;

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();

        // These three ids have no bindings and take slots 11 to 13; the bound views take slots 1
        // to 10 through their tags, and slot 0 is the root.
        sViewsWithIds.put(R.id.container, 11);
        sViewsWithIds.put(R.id.view_barrier, 12);
        sViewsWithIds.put(R.id.label_hints, 13);
    }

    public GameScreenBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    // The views are mapped once and handed over to the superclass constructor.
    private GameScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields are declared: 0 is the level count, 1 the user and 2 the current
        // level. These numbers are the first argument of updateLiveDataRegistration and the
        // localFieldId seen in onFieldChange.
        super(bindingComponent, root, 3
                , (GameHintButton) bindings[8]
                , (ActionBarView) bindings[1]
                , (GameOptionButton) bindings[4]
                , (GameOptionButton) bindings[7]
                , (GameOptionButton) bindings[5]
                , (GameOptionButton) bindings[6]
                , (GameHintButton) bindings[9]
                , (GameHintButton) bindings[10]
                , (ConstraintLayout) bindings[11]
                , (EmojiAppCompatTextView) bindings[2]
                , (FlexboxLayout) bindings[3]
                , (TextView) bindings[13]
                , (View) bindings[12]
        );
        // The tags that located each view during mapping are cleared once the views are held as
        // fields.
        this.fiftyFiftyButton.setTag(null);
        this.actionBar.setTag(null);
        this.option1Button.setTag(null);
        this.option2Button.setTag(null);
        this.option3Button.setTag(null);
        this.option4Button.setTag(null);
        this.uncoverButton.setTag(null);
        this.votesButton.setTag(null);
        this.questionText.setTag(null);
        this.hintsLayout.setTag(null);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Traced through onItemClick: option1 uses 1 and selectOption(0), option2 uses 4 and
        // selectOption(3), option3 uses 2 and selectOption(1), and option4 uses 3 and
        // selectOption(2). This matches the option indices used for titles. fiftyFifty uses 5,
        // uncover uses 6 and votes uses 7.
        mCallback8 = new ClickListener(this, 7);
        mCallback4 = new ClickListener(this, 3);
        mCallback5 = new ClickListener(this, 4);
        mCallback1 = new ClickListener(this, 1);
        mCallback9 = new ClickListener(this, 5);
        mCallback7 = new ClickListener(this, 6);
        mCallback6 = new ClickListener(this, 2);
        synchronized(this) {
                // Starting with only 0x20 makes the first executeBindings take every branch,
                // including the one-time listener setup.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 5 and 18 select handler and viewModel; any other id returns false.
        if (variableId == 5) {
            setHandler((GameViewModel) variable);
        } else if (variableId == 18) {
            setViewModel((UserViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Marks 0x8, which lies inside both 0x2d and 0x2c, so the level count, the level state and the
     * title are all recomputed from the new handler.
     */
    @Override
    public void setHandler(GameViewModel Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }
    @Override
    public void setViewModel(UserViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Runs when an observed LiveData emits. Each case sets its matching low bit and returns
        // true so that a rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeHandlerLevelCount((LiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelUser((LiveData<User>) object, fieldId);
            case 2 :
                return onChangeHandlerCurrentLevel((LiveData<Level>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHandlerLevelCount(LiveData<Integer> HandlerLevelCount, int fieldId) {
        // Only fieldId 0 is handled, which is the id the runtime reports for a LiveData emission;
        // any other id reports no change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUser(LiveData<User> ViewModelUser, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHandlerCurrentLevel(LiveData<Level> HandlerCurrentLevel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are taken and zeroed in one locked step, so emissions during binding schedule
        // a new pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GameViewModel handler = mHandler;
        UserViewModel viewModel = mViewModel;
        LiveData<Integer> handlerLevelCount = null;
        Integer handlerLevelCountGetValue = null;
        boolean handlerLevelCountGetValueJavaLangObjectNull = false;
        LiveData<Level> handlerCurrentLevel = null;
        Level handlerCurrentLevelValue = null;
        LiveData<User> viewModelUser = null;
        User viewModelUserValue = null;
        int viewModelUserHearts = 0;
        boolean fiftyFiftyButtonEnabled = false;
        boolean uncoverButtonEnabled = false;
        boolean votesButtonEnabled = false;
        boolean optionButtonsEnabled = false;
        boolean levelVotesUsed = false;
        boolean levelUncovered = false;
        String questionTextString = null;
        boolean option1ButtonIsPassed = false;
        boolean option2ButtonIsPassed = false;
        boolean option3ButtonIsPassed = false;
        boolean option4ButtonIsPassed = false;
        boolean option1ButtonIsOptionVisible = false;
        boolean option2ButtonIsOptionVisible = false;
        boolean option3ButtonIsOptionVisible = false;
        boolean option4ButtonIsOptionVisible = false;
        String option1ButtonTitle = null;
        String option2ButtonTitle = null;
        String option3ButtonTitle = null;
        String option4ButtonTitle = null;
        int option1ButtonVotes = 0;
        int option2ButtonVotes = 0;
        int option3ButtonVotes = 0;
        int option4ButtonVotes = 0;

        // 0x2d matches the level count, current level, handler or full-rebind bit. The count is
        // re-registered and read, and its null check sets 0x80 (count known) or 0x40 on the local
        // flags. For example, a count of 12 sets 0x80, which later enables the title.
        if ((dirtyFlags & 0x2dL) != 0) {
                if (handler != null) {
                    handlerLevelCount = handler.levelCount;
                }
                updateLiveDataRegistration(0, handlerLevelCount);

                if (handlerLevelCount != null) {
                    handlerLevelCountGetValue = handlerLevelCount.getValue();
                }

                handlerLevelCountGetValueJavaLangObjectNull = (handlerLevelCountGetValue) != (null);
                if (handlerLevelCountGetValueJavaLangObjectNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }

                // 0x2c leaves out the level-count bit, so a change to the count alone skips
                // re-reading the level below.
                if ((dirtyFlags & 0x2cL) != 0) {
                    if (handler != null) {
                        handlerCurrentLevel = handler.currentLevel;
                    }
                    updateLiveDataRegistration(2, handlerCurrentLevel);

                    if (handlerCurrentLevel != null) {
                        handlerCurrentLevelValue = handlerCurrentLevel.getValue();
                    }

                    List<String> levelOptions = null;
                    List<Integer> levelVotes = null;
                    boolean levelAnswered = false;
                    boolean levelFiftyFiftyUsed = false;
                    // With no current level, every level value stays false or null. The hint and
                    // option buttons come out enabled, the options are hidden with null titles and
                    // the hints row is hidden.
                    if (handlerCurrentLevelValue != null) {
                        // The same index per button is used for visibility, right answer, title
                        // and votes: option1 uses 0, option2 uses 3, option3 uses 1 and option4
                        // uses 2.
                        option2ButtonIsOptionVisible = handlerCurrentLevelValue.isOptionVisible(3);
                        levelUncovered = handlerCurrentLevelValue.isUncoverUsed;
                        option3ButtonIsOptionVisible = handlerCurrentLevelValue.isOptionVisible(1);
                        levelVotes = handlerCurrentLevelValue.hintVote;
                        option1ButtonIsOptionVisible = handlerCurrentLevelValue.isOptionVisible(0);
                        option4ButtonIsPassed = handlerCurrentLevelValue.isRightAnswer(2);
                        questionTextString = handlerCurrentLevelValue.emoji;
                        levelVotesUsed = handlerCurrentLevelValue.isVotesUsed;
                        option2ButtonIsPassed = handlerCurrentLevelValue.isRightAnswer(3);
                        levelFiftyFiftyUsed = handlerCurrentLevelValue.is50to50Used;
                        option4ButtonIsOptionVisible = handlerCurrentLevelValue.isOptionVisible(2);
                        option1ButtonIsPassed = handlerCurrentLevelValue.isRightAnswer(0);
                        levelAnswered = handlerCurrentLevelValue.passed;
                        option3ButtonIsPassed = handlerCurrentLevelValue.isRightAnswer(1);
                        levelOptions = handlerCurrentLevelValue.options;
                    }

                    Integer option1ButtonVotesValue = null;
                    Integer option2ButtonVotesValue = null;
                    Integer option3ButtonVotesValue = null;
                    Integer option4ButtonVotesValue = null;
                    // getFromList yields null for an index past the end, and safeUnbox below turns
                    // that null into 0. A two-entry votes list therefore shows 0 on option2 and
                    // option4.
                    if (levelVotes != null) {
                        option4ButtonVotesValue = ViewDataBinding.getFromList(levelVotes, 2);
                        option2ButtonVotesValue = ViewDataBinding.getFromList(levelVotes, 3);
                        option1ButtonVotesValue = ViewDataBinding.getFromList(levelVotes, 0);
                        option3ButtonVotesValue = ViewDataBinding.getFromList(levelVotes, 1);
                    }

                    // Each hint button stays enabled only until its hint is used, and the options
                    // stay enabled only until the level is passed.
                    uncoverButtonEnabled = !levelUncovered;
                    votesButtonEnabled = !levelVotesUsed;
                    fiftyFiftyButtonEnabled = !levelFiftyFiftyUsed;
                    optionButtonsEnabled = !levelAnswered;

                    if (levelOptions != null) {
                        option3ButtonTitle = ViewDataBinding.getFromList(levelOptions, 1);
                        option4ButtonTitle = ViewDataBinding.getFromList(levelOptions, 2);
                        option2ButtonTitle = ViewDataBinding.getFromList(levelOptions, 3);
                        option1ButtonTitle = ViewDataBinding.getFromList(levelOptions, 0);
                    }

                    option4ButtonVotes = ViewDataBinding.safeUnbox(option4ButtonVotesValue);
                    option2ButtonVotes = ViewDataBinding.safeUnbox(option2ButtonVotesValue);
                    option1ButtonVotes = ViewDataBinding.safeUnbox(option1ButtonVotesValue);
                    option3ButtonVotes = ViewDataBinding.safeUnbox(option3ButtonVotesValue);
                }
        }

        // 0x32 matches the user LiveData, view model or full-rebind bit. Hearts default to 0 when
        // the view model, its LiveData or the value is null.
        if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    viewModelUser = viewModel.user;
                }
                updateLiveDataRegistration(1, viewModelUser);

                if (viewModelUser != null) {
                    viewModelUserValue = viewModelUser.getValue();
                }

                if (viewModelUserValue != null) {
                    viewModelUserHearts = viewModelUserValue.hearts;
                }
        }

        String titleStr = null;
        // This block runs only when the count is non-null. It re-reads currentLevel because the
        // 0x2c block may have been skipped. For example, order 3 with count 10 gives "3/10", and a
        // null level gives "0/10".
        if ((dirtyFlags & 0x80L) != 0) {
                if (handler != null) {
                    handlerCurrentLevel = handler.currentLevel;
                }
                updateLiveDataRegistration(2, handlerCurrentLevel);

                if (handlerCurrentLevel != null) {
                    handlerCurrentLevelValue = handlerCurrentLevel.getValue();
                }

                int handlerCurrentLevelOrder = 0;
                if (handlerCurrentLevelValue != null) {
                    handlerCurrentLevelOrder = handlerCurrentLevelValue.order;
                }

                String handlerCurrentLevelOrderDivHandl = handlerCurrentLevelOrder + "/";
                titleStr = handlerCurrentLevelOrderDivHandl + handlerLevelCountGetValue;
        }
        // The title is only shown while the level count is known.
        if ((dirtyFlags & 0x2dL) == 0 || !handlerLevelCountGetValueJavaLangObjectNull) {
            titleStr = null;
        }

        // Applied only on a full rebind: the fixed heart values on the hint buttons and all seven
        // debounced click listeners.
        if ((dirtyFlags & 0x20L) != 0) {
            this.fiftyFiftyButton.setHearts(1);
            AppUtils.setDebouncedClickListener(this.fiftyFiftyButton, this.mCallback9);
            AppUtils.setDebouncedClickListener(this.option1Button, this.mCallback1);
            AppUtils.setDebouncedClickListener(this.option2Button, this.mCallback5);
            AppUtils.setDebouncedClickListener(this.option3Button, this.mCallback6);
            AppUtils.setDebouncedClickListener(this.option4Button, this.mCallback4);
            this.uncoverButton.setHearts(1);
            AppUtils.setDebouncedClickListener(this.uncoverButton, this.mCallback7);
            this.votesButton.setHearts(2);
            AppUtils.setDebouncedClickListener(this.votesButton, this.mCallback8);
        }
        // Level-driven state. Each option gets its enabled, passed, visibility and title values,
        // and updateProgressAnimation receives the votes-used flag with that button's vote count.
        if ((dirtyFlags & 0x2cL) != 0) {
            AppUtils.setEnabledWithAlpha(this.fiftyFiftyButton, fiftyFiftyButtonEnabled);
            this.option1Button.setEnabled(optionButtonsEnabled);
            this.option1Button.setIsPassed(option1ButtonIsPassed);
            AppUtils.setVisibility(this.option1Button, option1ButtonIsOptionVisible);
            this.option1Button.setTitle(option1ButtonTitle);
            AppUtils.updateProgressAnimation(this.option1Button, levelVotesUsed, option1ButtonVotes);
            this.option2Button.setEnabled(optionButtonsEnabled);
            this.option2Button.setIsPassed(option2ButtonIsPassed);
            AppUtils.setVisibility(this.option2Button, option2ButtonIsOptionVisible);
            this.option2Button.setTitle(option2ButtonTitle);
            AppUtils.updateProgressAnimation(this.option2Button, levelVotesUsed, option2ButtonVotes);
            this.option3Button.setEnabled(optionButtonsEnabled);
            this.option3Button.setIsPassed(option3ButtonIsPassed);
            AppUtils.setVisibility(this.option3Button, option3ButtonIsOptionVisible);
            this.option3Button.setTitle(option3ButtonTitle);
            AppUtils.updateProgressAnimation(this.option3Button, levelVotesUsed, option3ButtonVotes);
            this.option4Button.setEnabled(optionButtonsEnabled);
            this.option4Button.setIsPassed(option4ButtonIsPassed);
            AppUtils.setVisibility(this.option4Button, option4ButtonIsOptionVisible);
            this.option4Button.setTitle(option4ButtonTitle);
            AppUtils.updateProgressAnimation(this.option4Button, levelVotesUsed, option4ButtonVotes);
            AppUtils.setEnabledWithAlpha(this.uncoverButton, uncoverButtonEnabled);
            AppUtils.setEnabledWithAlpha(this.votesButton, votesButtonEnabled);
            TextViewBindingAdapter.setText(this.questionText, questionTextString);
            AppUtils.setVisibility(this.hintsLayout, levelUncovered);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.actionBar.setHearts(viewModelUserHearts);
        }
        if ((dirtyFlags & 0x2dL) != 0) {
            this.actionBar.setTitle(titleStr);
        }
    }

    /**
     * Dispatches by the ClickListener index. Each case reads mHandler at click time, so a click
     * before setHandler, or while the handler is null, does nothing.
     */
    @Override
    public final void onItemClick(int _index, View root) {
        // Companion holding the tracker instance; only the hint cases use it.
        FirebaseTracker.Companion tracker = FirebaseTracker.Companion;
            switch (_index) {
                case 1: {
                    GameViewModel handler = mHandler;
                    if (handler != null) {
                        handler.selectOption(0);
                    }
                    break;
                }
                case 2: {
                    GameViewModel handler = mHandler;
                    if (handler != null) {
                        handler.selectOption(1);
                    }
                    break;
                }
                case 3: {
                    GameViewModel handler = mHandler;
                    if (handler != null) {
                        handler.selectOption(2);
                    }
                    break;
                }
                case 4: {
                    GameViewModel handler = mHandler;
                    if (handler != null) {
                        handler.selectOption(3);
                    }
                    break;
                }
                // Each hint case reads the current level once, launches the matching job in the
                // handler's viewModelScope and then logs the action with the level's song. A null
                // level skips both the job and the log.
                case 5: {
                    GameViewModel handler = mHandler;
                    if (handler != null) {
                        Level levelCurrentValue = handler.currentLevel.getValue();
                        if (levelCurrentValue != null) {
                            // The lambda adapts the suspend job to launch's block signature by
                            // passing the continuation through.
                            BuildersKt.launch(ViewModelKt.getViewModelScope(handler), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> ShufflePickJobKt.ShufflePickJob(handler, levelCurrentValue, cont));
                            tracker.getInstance().logAction("hint_50to50", levelCurrentValue.song);
                        }
                    }
                    break;
                }
                case 6: {
                    GameViewModel handler = mHandler;
                    if (handler != null) {
                        Level levelCurrentValue = handler.currentLevel.getValue();
                        if (levelCurrentValue != null) {
                            BuildersKt.launch(ViewModelKt.getViewModelScope(handler), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> UncoverAnswersJobKt.UncoverAnswersJob(handler, levelCurrentValue, cont));
                            tracker.getInstance().logAction("hint_uncover", levelCurrentValue.song);
                        }
                    }
                    break;
                }
                case 7: {
                    GameViewModel handler = mHandler;
                    if (handler != null) {
                        Level levelCurrentValue = handler.currentLevel.getValue();
                        if (levelCurrentValue != null) {
                            BuildersKt.launch(ViewModelKt.getViewModelScope(handler), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> UncoverVotesJobKt.UncoverVotesJob(handler, levelCurrentValue, cont));
                            tracker.getInstance().logAction("hint_votes", levelCurrentValue.song);
                        }
                    }
                    break;
                }
                default:
                    break;
            }
    }
}
