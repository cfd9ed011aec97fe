/*
 * RecyclerView adapter that shows categories through data binding and routes taps. A locked
 * category goes to the callback given at construction, and an unlocked one navigates to the levels
 * screen with its id. The holder reads the category from its binding when tapped, so a click acts
 * on the most recently bound item.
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

import app.model.Category;

import app.ui.binding.BaseItemBinding;

import kotlin.Unit;

import kotlin.collections.EmptyList;

import kotlin.jvm.functions.Function1;

import java.util.List;

public final class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

  /**
   * Starts empty; replacing the list doesn't redraw by itself, since RecyclerView learns of
   * changes only through the adapter's notify methods.
   */
  public List<Category> categories;

  public final Function1<Category, Unit> categoryClickListener;

  public static final class CategoryViewHolder extends RecyclerView.ViewHolder {

    public final BaseItemBinding binding;

    public CategoryViewHolder (final BaseItemBinding binding, final Function1<? super Category, Unit> categoryClickListener) {
      super(binding.getRoot());

      this.binding = binding;

      this.binding.setClickListener(new View.OnClickListener () {

        @Override
        public final void onClick (View it) {
          // Reading the binding at click time means a recycled holder acts on its current item; a
          // click before any bind sees null and does nothing.
          Category category = CategoryViewHolder.this.binding.category;
          if (category != null) {
            if (category.locked) {
              categoryClickListener.invoke(category);
            }
            else {
              NavController controller = Navigation.findNavController(it);
              NavDestination destination = controller.getCurrentDestination();
              // Only navigate while the category screen is shown.
              if (destination != null && destination.getId() == R.id.navigation_category) {
                Bundle bundle = new Bundle();
                // The levels screen receives the category through the categoryId argument.
                bundle.putString("categoryId", category.id);
                controller.navigate(R.id.to_levels, bundle, null);
              }
            }
          }

        }

      });
    }

  } // CategoryViewHolder


  public CategoryAdapter (
    Function1<? super Category, Unit> lockedCategoryClickListener) {

    categoryClickListener = (Function1<Category, Unit>) lockedCategoryClickListener;
    categories = EmptyList.INSTANCE;
  };


  @Override
  public CategoryViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {
    // attachToRoot is false because RecyclerView adds the item view itself.
    BaseItemBinding binding = (BaseItemBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.list_item_category, parent, false, null);

    return new CategoryViewHolder(binding, categoryClickListener);
  }

  @Override
  public void onBindViewHolder (CategoryViewHolder holder, int position) {
    Category item = categories.get(position);

    holder.binding.setCategory(item);
    // Applies the binding now rather than on the next frame, so a recycled row never briefly shows
    // the previous item.
    holder.binding.executePendingBindings();

  }

  @Override
  public int getItemCount () {
    return categories.size();
  }


}
