/*
 * Gives subclasses a started app, a stored user and helpers that drive navigation and read the
 * database. openApp runs AppHost.start, reaches the database and user repository through their
 * companions, and stores the user. It then builds the activity and keeps its NavHostFragment.
 * closeApp resets AdHolder before AppHost.stop. Every wait goes through waitFor, which steps the
 * main looper's clock 50 ms at a time for up to 20 seconds, then asserts.
 */
package app.ralvatix.play.ui

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.data.setHearts
import app.model.Level
import app.ralvatix.play.AppHost
import app.ralvatix.play.R
import app.ralvatix.play.db.AppDatabase
import app.ralvatix.play.viewmodel.CreateUserCoroutine
import app.ralvatix.play.viewmodel.UserViewModel
import app.store.repository.LevelRepository
import app.store.repository.UserRepository
import app.ui.ads.AdHolder
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Base of the screen tests: a stored user (10 hearts) and RalvaTixActivity with its nav host. */
abstract class ScreenTest {
    lateinit var database: AppDatabase
    lateinit var users: UserRepository
    lateinit var host: NavHostFragment
    val nav: NavController get() = host.navController

    @Before
    fun openApp() {
        val application = AppHost.start()
        database = AppDatabase.Companion(null).getInstance(application)
        users = UserRepository.Companion(null).getInstance(database.userDao())
        // The user is stored before the activity is built, so screens find it from their first
        // query.
        runBlocking { CreateUserCoroutine(UserViewModel(users))() }
        val activity = Robolectric.buildActivity(RalvaTixActivity::class.java).setup().get()
        // nav reads this host's controller on each access.
        host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    }

    @After
    fun closeApp() {
        // The ad state is process-wide.
        AdHolder.interstitialAd = null
        AdHolder.showCount = 0
        AdHolder.adsEnabled = true
        AppHost.stop()
    }

    fun hearts(): Int = runBlocking { users.getUser()!!.hearts }
    fun setHearts(hearts: Int) = runBlocking { database.userDao().setHearts(hearts) }
    /**
     * If no level has that song, the LiveData never delivers, and waitFor fails after its
     * deadline.
     */
    fun level(song: String): Level = await(LevelRepository.Companion(null).getInstance(database.levelDao()).getLevelBySongName(song))
    fun progress(category: String): Int =
        database.openHelper.readableDatabase.query("SELECT progress FROM category WHERE id = ?", arrayOf(category)).use { it.moveToFirst(); it.getInt(0) }

    fun <T> await(liveData: LiveData<T>): T {
        var value: T? = null
        val observer = Observer<T> { value = it }
        liveData.observeForever(observer)
        // value stays null until a non-null value arrives, so a LiveData that delivers only null
        // ends in a failed assertion.
        waitFor { value != null }
        liveData.removeObserver(observer)
        return value!!
    }

    /** Opens a destination with one string argument and waits until its view has been created. */
    fun open(destination: Int, key: String, value: String): Fragment {
        nav.navigate(destination, Bundle().apply { putString(key, value) })
        return shown()
    }

    fun shown(): Fragment {
        shadowOf(Looper.getMainLooper()).idle()
        // Waiting for the primary navigation fragment's view means the shown screen has created
        // its view.
        waitFor { host.childFragmentManager.primaryNavigationFragment?.view != null }
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    fun tap(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the main looper (and its clock) until the condition holds: Room answers from its own threads. */
    fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20000
        do {
            // Unlike idle, idleFor also moves the looper clock forward, so posts with a delay run
            // as well.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        } while (!condition() && System.currentTimeMillis() < deadline)
        // A condition still false at the deadline becomes an assertion failure instead of a silent
        // return.
        assertTrue(condition())
    }
}
