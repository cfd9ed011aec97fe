/*
 * Plays single levels of the game screen, which opens with a song argument, and checks what
 * answers and hints do to hearts, the stored level, category progress and the navigation that
 * follows. play opens the fragment and waits for both the question text and the interstitial ad
 * held in AdHolder. waitForSong waits until the back stack entry carries the next song and its
 * fragment shows a question. The player starts with 10 hearts, which the counts below trace step
 * by step.
 */
package app.ralvatix.play.ui.game

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ralvatix.play.R
import app.ralvatix.play.ui.ScreenTest
import app.ui.ads.AdHolder
import app.ui.ads.InterstitialAdLoader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GameFragmentTest : ScreenTest() {
    /**
     * The ad load is posted to the main looper, so isLoaded is false right after opening; waiting
     * here makes each test start with an ad ready.
     */
    private fun play(song: String): GameFragment {
        val game = open(R.id.navigation_game, "song", song) as GameFragment
        waitFor { game.binding.questionText.text.isNotEmpty() && AdHolder.interstitialAd.isLoaded }
        return game
    }

    private fun waitForSong(song: String) =
        waitFor { nav.currentBackStackEntry!!.arguments!!.getString("song") == song && (shown() as GameFragment).binding.questionText.text.isNotEmpty() }

    @Test
    fun aRightAnswerPassesTheLevelGivesTheHeartAndTheNextLevelOpensAfterTheInterstitial() {
        // option1 is the right answer here: the level passes, famous progress becomes 1 and hearts
        // go from 10 to 11.
        tap(play("Neon Rain").binding.option1Button)
        waitForSong("Paper Moon")
        assertTrue(level("Neon Rain").passed)
        assertEquals(1, progress("famous"))
        assertEquals(11, hearts())
        // Ads are on and one was loaded: it was shown, and its closing opened the next level and
        // loaded the next ad.
        assertTrue(AdHolder.interstitialAd.adListener is InterstitialAdLoader)
        waitFor { AdHolder.interstitialAd.isLoaded }
    }

    @Test
    fun aWrongAnswerSpendsAHeartAndMarksTheOptionAndTheThirdMissPassesOn() {
        // With ads switched off no interstitial is shown, which the null listener at the end
        // confirms.
        AdHolder.adsEnabled = false
        val game = play("Neon Rain")
        tap(game.binding.option2Button)
        // A miss costs one heart, taking 10 to 9.
        waitFor { hearts() == 9 }
        val red = ContextCompat.getColor(game.requireContext(), R.color.colorRed)
        assertEquals(red, game.binding.option2Button.titleView.currentTextColor)
        assertFalse(level("Neon Rain").passed)

        // Two more misses take hearts from 9 to 7, and the third miss passes the level and opens
        // Paper Moon.
        tap(game.binding.option3Button)
        tap(game.binding.option4Button)
        waitForSong("Paper Moon")
        assertTrue(level("Neon Rain").passed)
        assertEquals(7, hearts())
        assertNull(AdHolder.interstitialAd.adListener)
    }

    @Test
    fun eachHintSpendsItsHeartsAndChangesTheLevelAndAMissAfterFiftyFiftyPassesOn() {
        val game = play("Neon Rain")
        val options = listOf(game.binding.option1Button, game.binding.option2Button, game.binding.option3Button, game.binding.option4Button)
        // Fifty-fifty costs one heart (10 to 9) and hides two options, leaving option1, the right
        // one, visible.
        tap(game.binding.fiftyFiftyButton)
        waitFor { options.count { it.visibility == View.GONE } == 2 }
        assertEquals(9, hearts())
        assertEquals(View.VISIBLE, game.binding.option1Button.visibility)

        // Uncover costs one more heart (9 to 8) and fills hintsLayout with three words.
        tap(game.binding.uncoverButton)
        waitFor { game.binding.hintsLayout.visibility == View.VISIBLE }
        assertEquals(8, hearts())
        val words = (0 until game.binding.hintsLayout.childCount).map { (game.binding.hintsLayout.getChildAt(it) as TextView).text.toString() }
        assertEquals(listOf("city", "rain", "lights"), words)

        // Votes costs two hearts (8 to 6); a bar progress of 610 for 61 percent means the bars
        // count ten steps per percent.
        tap(game.binding.votesButton)
        // The bars show the players' votes in percent (61 for the first option).
        waitFor { game.binding.option1Button.progressBar.progress == 610 }
        assertEquals(6, hearts())
        assertTrue(level("Neon Rain").let { it.is50to50Used && it.isUncoverUsed && it.isVotesUsed })

        // drop(1) skips option1, so the tap hits the one wrong option still visible; that miss
        // costs a heart (6 to 5) and, after fifty-fifty, passes the level.
        tap(options.drop(1).first { it.visibility == View.VISIBLE })
        waitForSong("Paper Moon")
        assertEquals(5, hearts())
    }

    @Test
    fun withoutTheHeartsAHintOrAnAnswerIsRefusedAndTheShopOpens() {
        // One heart is too few for votes, which cost two, so the tap opens the shop and neither
        // the level nor the count changes.
        setHearts(1)
        tap(play("Neon Rain").binding.votesButton)
        waitFor { nav.currentDestination!!.id == R.id.navigation_shop }
        assertFalse(level("Neon Rain").isVotesUsed)
        assertEquals(1, hearts())

        // At zero hearts even an answer is refused; popping the shop returns to the same game
        // fragment, whose option is then tapped.
        setHearts(0)
        nav.popBackStack()
        tap((shown() as GameFragment).binding.option1Button)
        waitFor { nav.currentDestination!!.id == R.id.navigation_shop }
        assertFalse(level("Neon Rain").passed)
    }

    @Test
    fun theLastLevelOpensTheDialogWhoseButtonsCloseItOrGoToTheCategories() {
        // Answering on the category's last level opens the category passed dialog instead of
        // another game.
        tap(play("Love Letter").binding.option2Button)
        waitFor { nav.currentDestination!!.id == R.id.navigation_category_passed_dialog }
        tap(dialog().binding.firstButton)
        waitFor { nav.currentDestination!!.id == R.id.navigation_game }

        // The dialog is opened again through its navigation action so the second button can be
        // tested.
        nav.navigate(R.id.to_category_passed_dialog)
        tap(dialog().binding.secondButton)
        waitFor { nav.currentDestination!!.id == R.id.navigation_category }
    }

    private fun dialog(): CategoryPassedDialog {
        // The dialog is matched by type and by resumed state among the host's child fragments, so
        // one that is still closing does not count.
        waitFor { host.childFragmentManager.fragments.any { it is CategoryPassedDialog && it.isResumed } }
        return host.childFragmentManager.fragments.first { it is CategoryPassedDialog && it.isResumed } as CategoryPassedDialog
    }
}
