/*
 * RecyclerView adapter that binds product details to list_item_sku_details rows and passes the
 * tapped item to the callback supplied at construction. It doesn't navigate or purchase anything
 * itself; whatever that callback does decides what a tap means.
 */
package app.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ralvatix.play.R;

import app.model.AugmentedSkuDetails;

import app.ui.binding.AbstractPurchaseBinding;

import kotlin.Unit;

import kotlin.collections.EmptyList;

import kotlin.jvm.functions.Function1;

import java.util.List;

public final class SkuDetailsAdapter extends RecyclerView.Adapter<SkuDetailsAdapter.SkuDetailsViewHolder> {

  /**
   * Starts empty; after a new list is assigned, the adapter needs a notify call before the rows
   * change.
   */
  public List<AugmentedSkuDetails> skuDetails;

  public final Function1<AugmentedSkuDetails, Unit> skuClickListener;

  public static final class SkuDetailsViewHolder extends RecyclerView.ViewHolder {

    public final AbstractPurchaseBinding binding;

    public SkuDetailsViewHolder (final AbstractPurchaseBinding binding, final Function1<? super AugmentedSkuDetails, Unit> listener) {
      super(binding.getRoot());

      this.binding = binding;

      this.binding.setClickListener(new View.OnClickListener () {

        @Override
        public final void onClick (View v) {
          // The item is read from the binding on each click, so a recycled holder reports its
          // current item and one that was never bound reports nothing.
          AugmentedSkuDetails skuDetails = SkuDetailsViewHolder.this.binding.item;
          if (skuDetails != null) {
            listener.invoke(skuDetails);
          }

        }

      });
    }
  } // SkuDetailsViewHolder


  public SkuDetailsAdapter (Function1<? super AugmentedSkuDetails, Unit> skuDetailsClickListener) {
    skuDetails = EmptyList.INSTANCE;
    this.skuClickListener = (Function1<AugmentedSkuDetails, Unit>) skuDetailsClickListener;
  };

  @Override
  public SkuDetailsViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {

    AbstractPurchaseBinding binding = (AbstractPurchaseBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.list_item_sku_details, parent, false, null);

    // Every holder shares the one callback held by the adapter.
    return new SkuDetailsViewHolder(binding, skuClickListener);
  }

  @Override
  public void onBindViewHolder (SkuDetailsViewHolder holder, int position) {
    AugmentedSkuDetails item = skuDetails.get(position);

    holder.binding.setItem(item);
    // Applies pending bindings at once so the row shows this item's data before it is drawn.
    holder.binding.executePendingBindings();
  }

  @Override
  public int getItemCount () {
    return skuDetails.size();
  }


}
