/*
 * Opens the levels screen for one category, checks the order of its songs and which rows show a
 * lock, then taps a row and checks that the game opens with that row's song. The list is read
 * through LevelAdapter's levels and through view holders at adapter positions.
 */
package app.ralvatix.play.ui.game.levels

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ralvatix.play.R
import app.ralvatix.play.ui.ScreenTest
import app.ui.list.LevelAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LevelsFragmentTest : ScreenTest() {
    @Test
    fun listsTheCategoryLevelsInOrderAndATapOpensTheGameWithThatSong() {
        val list = open(R.id.navigation_levels, "categoryId", "famous").requireView().requireViewById<RecyclerView>(R.id.levels_list)
        // Waiting for exactly five children means all five holders are bound, so the lookups below
        // find a holder at each position from 0 to 4.
        waitFor { list.childCount == 5 }
        val levels = (list.adapter as LevelAdapter).levels
        assertEquals(listOf("Neon Rain", "Paper Moon", "Cold Fire", "Silver Road", "Night Owl"), levels.map { it.song })
        // The lock badge (the item's third view) shows on the locked levels 3 and 4 only.
        val locks = (0 until 5).map { (list.findViewHolderForAdapterPosition(it)!!.itemView as ViewGroup).getChildAt(2).visibility }
        assertEquals(listOf(View.GONE, View.GONE, View.GONE, View.VISIBLE, View.VISIBLE), locks)

        // Position 1 holds Paper Moon, the second song, which the game's song argument must then
        // match.
        tap(list.findViewHolderForAdapterPosition(1)!!.itemView)
        waitFor { nav.currentDestination!!.id == R.id.navigation_game }
        assertEquals("Paper Moon", nav.currentBackStackEntry!!.arguments!!.getString("song"))
    }
}
