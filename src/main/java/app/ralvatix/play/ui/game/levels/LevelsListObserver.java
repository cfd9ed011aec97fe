package app.ralvatix.play.ui.game.levels;

import androidx.lifecycle.Observer;

import app.ui.list.LevelAdapter;

import java.util.List;

/**
 * Levels list observer
 */
public final class LevelsListObserver<T> implements Observer<T> {
    //region Properties
    public final LevelAdapter adapter;
    //endregion

    //region Constructors
    public LevelsListObserver(LevelAdapter adapter) {
        this.adapter = adapter;
    //endregion
    }
    //region Inherited members
    @Override
    public final void onChanged(T t) {
        // Unchecked cast: any non-List value throws ClassCastException, while null is passed on to
        // the adapter.
        List levels = (List)t;

        adapter.levels = levels;
        // Refreshes every row on each emission, with no diffing.
        adapter.notifyDataSetChanged();

    }
//endregion
}
