/*
 * Maps the app's binding layouts to their binding classes for the data-binding runtime.
 * getLayoutId turns a root tag into a layout id through LAYOUT_IDS, and getDataBinder turns that
 * id into a new binding over the given view. The two lookups are linked only by the R.layout
 * constants, so a layout listed in the tag table but missing from the switch would get an id and
 * yet no binding. An unknown layout gives 0 from getLayoutId and null from getDataBinder.
 */
package app.ralvatix.play;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.HashMap;
import java.util.Map;

/**
 * What the data-binding compiler generates for the app: the binding class of each binding layout,
 * found by layout id or by the tag on the layout's root.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keyed by root tag in the form layout/<name>_0. It is filled once in the static block and
     * only read after that.
     */
    private static final Map<String, Integer> LAYOUT_IDS = new HashMap<>();

    static {
        LAYOUT_IDS.put("layout/fragment_singing_emoji_0", R.layout.fragment_singing_emoji);
        LAYOUT_IDS.put("layout/activity_singing_emoji_0", R.layout.activity_singing_emoji);
        LAYOUT_IDS.put("layout/fragment_game_0", R.layout.fragment_game);
        LAYOUT_IDS.put("layout/dialog_category_passed_0", R.layout.dialog_category_passed);
        LAYOUT_IDS.put("layout/fragment_shop_0", R.layout.fragment_shop);
        LAYOUT_IDS.put("layout/list_item_sku_details_0", R.layout.list_item_sku_details);
        LAYOUT_IDS.put("layout/fragment_levels_0", R.layout.fragment_levels);
        LAYOUT_IDS.put("layout/list_item_level_0", R.layout.list_item_level);
        LAYOUT_IDS.put("layout/fragment_categories_0", R.layout.fragment_categories);
        LAYOUT_IDS.put("layout/list_item_category_0", R.layout.list_item_category);
        LAYOUT_IDS.put("layout/fragment_info_0", R.layout.fragment_info);
        LAYOUT_IDS.put("layout/fragment_settings_0", R.layout.fragment_settings);
        LAYOUT_IDS.put("layout/dialog_confirm_reset_progress_0", R.layout.dialog_confirm_reset_progress);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Each case builds a fresh binding over the given view. The binding class names do not
        // follow the layout names: fragment_game gives GameScreenBinding, and list_item_level
        // gives ItemBindingImpl.
        switch (layoutId) {
            case R.layout.fragment_singing_emoji: return new app.ui.binding.ActionBarBinding2(component, view);
            case R.layout.activity_singing_emoji: return new app.ui.binding.FragmentContainerBindingImpl(component, view);
            case R.layout.fragment_game: return new app.ui.binding.GameScreenBinding(component, view);
            case R.layout.dialog_category_passed: return new app.ui.binding.ShareCardBinding(component, view);
            case R.layout.fragment_shop: return new app.ui.binding.ShopBinding(component, view);
            case R.layout.list_item_sku_details: return new app.ui.binding.PurchaseButtonBindingImpl(component, view);
            case R.layout.fragment_levels: return new app.ui.binding.LevelsBinding(component, view);
            case R.layout.list_item_level: return new app.ui.binding.ItemBindingImpl(component, view);
            case R.layout.fragment_categories: return new app.ui.binding.CategoryListBinding(component, view);
            case R.layout.list_item_category: return new app.ui.binding.CategoryItemBinding(component, view);
            case R.layout.fragment_info: return new app.ui.binding.AboutBinding(component, view);
            case R.layout.fragment_settings: return new app.ui.binding.SettingsBinding(component, view);
            case R.layout.dialog_confirm_reset_progress: return new app.ui.binding.ChoiceCardBinding(component, view);
            // Any id that is not listed gives null, including the 0 that getLayoutId returns for
            // an unknown tag.
            default:
                return null;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout is mapped to several root views, so this overload gives null for every id.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag skips the map lookup. For example, "layout/fragment_shop_0" gives
        // R.layout.fragment_shop, while "layout/other" and null both give 0.
        final Integer layoutId = tag == null ? null : LAYOUT_IDS.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Gives null for every id, because no binding-variable names are mapped.
        return null;
    }
}
