/*
 * Drives the categories screen through the navigation controller that ScreenTest provides, and
 * checks the list rows, buying a locked category and a hint that shows only once. openCategories
 * navigates to the screen and waits until the RecyclerView has bound rows. row then finds a
 * category by its id in the adapter's own list, scrolls to it and waits for its view holder, so
 * row lookups never depend on child order on screen. Hearts and category progress are set and read
 * back through helpers of the base class.
 */
package app.ralvatix.play.ui.categories

import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.incrementProgress
import app.ralvatix.play.R
import app.ralvatix.play.ui.ScreenTest
import app.store.repository.CategoryRepository
import app.ui.list.CategoryAdapter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CategoriesFragmentTest : ScreenTest() {
    /**
     * The wait means that later lookups run only after the list has bound at least one row.
     */
    private fun openCategories(): RecyclerView {
        nav.navigate(R.id.navigation_category)
        val list = shown().requireView().requireViewById<RecyclerView>(R.id.category_list)
        waitFor { list.childCount > 0 }
        return list
    }

    private fun row(list: RecyclerView, id: String): ViewGroup {
        // An id that is not in the adapter's list gives -1, and no view holder has that position,
        // so the ids passed in must exist.
        val position = (list.adapter as CategoryAdapter).categories.indexOfFirst { it.id == id }
        // Scrolling comes first because RecyclerView binds holders only for rows on screen, and
        // findViewHolderForAdapterPosition returns null for a row that is off screen.
        list.scrollToPosition(position)
        waitFor { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView as ViewGroup
    }

    @Test
    fun listsCategoriesWithCountsAndProgressAndAnUnlockedOneOpensItsLevels() {
        // Progress is raised by one before the screen opens, so the famous row later shows its bar
        // at 1 of 5.
        runBlocking { CategoryRepository.Companion(null).getInstance(database.categoryDao()).incrementProgress("famous") }
        val list = openCategories()
        assertEquals(10, list.adapter!!.itemCount)
        val famous = row(list, "famous")
        assertEquals("Famous", famous.requireViewById<TextView>(R.id.category_name).text.toString())
        // The progress bar is taken as the row's fifth child by position, so reordering the item
        // layout breaks this lookup.
        val bar = famous.getChildAt(4) as ProgressBar
        assertEquals(listOf(1, 5), listOf(bar.progress, bar.max))
        assertEquals(View.GONE, famous.requireViewById<View>(R.id.category_lock).visibility)
        val pop = row(list, "pop")
        assertEquals(View.VISIBLE, pop.requireViewById<View>(R.id.category_lock).visibility)
        assertEquals("15", pop.requireViewById<TextView>(R.id.category_price).text.toString())

        // The row is looked up again instead of reusing famous, because scrolling to pop may have
        // recycled the earlier holder's view.
        tap(row(list, "famous"))
        waitFor { nav.currentDestination!!.id == R.id.navigation_levels }
        assertEquals("famous", nav.currentBackStackEntry!!.arguments!!.getString("categoryId"))
    }

    @Test
    fun aLockedCategoryIsBoughtWithHeartsAndWithTooFewTheShopOpens() {
        val list = openCategories()
        // Tapping a locked category buys it: the wait ends when its lock hides, and the heart
        // count then reads 0.
        tap(row(list, "edm"))
        waitFor { row(list, "edm").requireViewById<View>(R.id.category_lock).visibility == View.GONE }
        assertEquals(0, hearts())

        // With no hearts left, a tap on another locked category opens the shop and leaves the
        // count at 0.
        tap(row(list, "frock"))
        waitFor { nav.currentDestination!!.id == R.id.navigation_shop }
        assertEquals(0, hearts())
    }

    @Test
    fun theFirstRunHintComesOnceOnly() {
        openCategories()
        assertEquals(getString(R.string.categories_daily_bonus_hint), ShadowToast.getTextOfLatestToast())
        // Resetting clears the recorded toasts, so the second check sees only what the second
        // opening shows.
        ShadowToast.reset()
        // The screen is left and opened again, and no toast on that pass shows that the hint
        // appears once only.
        nav.popBackStack()
        openCategories()
        assertNull(ShadowToast.getLatestToast())
    }

    private fun getString(id: Int) = host.getString(id)
}
