/*
 * RecyclerView adapter that binds levels to list_item_level rows and, on a tap, opens the game
 * screen with the level's song. Each holder reads its level from the binding at click time, so a
 * recycled row acts on the level it currently shows.
 */
package app.ui.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.ralvatix.play.R;

import app.model.Level;

import app.ui.binding.AbstractItemBinding;

import kotlin.collections.EmptyList;

import java.util.List;

public final class LevelAdapter extends RecyclerView.Adapter<LevelAdapter.LevelViewHolder> {

  /**
   * Starts empty; the RecyclerView sees a new list only after a notify call on the adapter.
   */
  public List<Level> levels;

  public static final class LevelViewHolder extends RecyclerView.ViewHolder {

    public final AbstractItemBinding binding;


    public LevelViewHolder (final AbstractItemBinding binding) {
      super(binding.getRoot());

      this.binding = binding;

      binding.setClickListener(new View.OnClickListener () {

        @Override
        public final void onClick (View it) {
          // A null item, before the first bind, makes the tap a no-op; levels have no locked
          // branch, so every bound level can be opened.
          Level level = LevelViewHolder.this.binding.item;
          if (level != null) {
            NavController controller = Navigation.findNavController(it);
            NavDestination destination = controller.getCurrentDestination();
            // Only navigate while the levels screen is shown.
            if (destination != null && destination.getId() == R.id.navigation_levels) {

              Bundle bundle = new Bundle();
              // The game screen receives only the song string, under the key song.
              bundle.putString("song", level.song);
              controller.navigate(R.id.to_game, bundle, null);
            }
          }
        }

      });

    }

  } // LevelViewHolder


  public LevelAdapter () {
    levels = EmptyList.INSTANCE;
  }

  @Override
  public LevelViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {

    AbstractItemBinding binding = (AbstractItemBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.list_item_level, parent, false, null);

    return new LevelViewHolder(binding);

  }

  @Override
  public void onBindViewHolder (LevelViewHolder holder, int position) {
    Level item = levels.get(position);

    holder.binding.setItem(item);
    // Forces the binding to apply immediately so recycled rows don't show the previous level.
    holder.binding.executePendingBindings();

  }

  @Override
  public int getItemCount () {
    return levels.size();
  }


}
