/*
 * Drives the answer flow for one level, loaded by its song name. Each chosen option is checked,
 * and feedback goes to the UI through one-shot Event LiveData fields. Sound and vibration play
 * only when the user's preferences allow them. A right answer, or enough misses, marks the level
 * passed and stores it, then unlocks and announces the next level in the same category. The
 * attempts counter is shared by selectOption and setLevelPassed: it decides when misses force a
 * pass and whether a bonus heart is granted.
 */
package app.deck.shuffle

import app.data.getNextPassedLevel
import app.data.incrementProgress
import app.data.updateUserHearts
import android.app.Application
import android.content.Context
import android.media.MediaPlayer
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import app.analytics.FirebaseTracker
import app.model.Level
import app.prefs.AppPreferences
import app.ralvatix.play.R
import app.store.repository.CategoryRepository
import app.store.repository.LevelRepository
import app.store.repository.UserRepository
import app.ui.feedback.CompletionSoundListener
import app.ui.feedback.Event
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GameViewModel(
    application: Application,
    val levelRepository: LevelRepository,
    private val categoryRepository: CategoryRepository,
    val userRepository: UserRepository,
    songName: String
) : AndroidViewModel(application) {
    @JvmField
    val currentLevel: LiveData<Level> = levelRepository.getLevelBySongName(songName)
    @JvmField
    val levelCount: LiveData<Int> = Transformations.switchMap(currentLevel) {
        levelRepository.observeCategoryLevelCount(it.category)
    }
    /**
     * Each Event wraps a single notification for the UI; levelNameEvent carries the song name of
     * the newly unlocked level.
     */
    val levelNameEvent = MutableLiveData<Event<String>>()
    val levelPassedEvent = MutableLiveData<Event<Unit>>()
    val wrongOptionEvent = MutableLiveData<Event<Int>>()
    val finishedEvent = MutableLiveData<Event<Unit>>()
    val gameOverEvent = MutableLiveData<Event<Unit>>()

    /**
     * Misses counted by this view model; setLevelPassed reads it to decide whether the bonus heart
     * is given.
     */
    private var attempts = 0
    fun selectOption(option: Int) {
        // Does nothing until currentLevel has loaded a value.
        val level = currentLevel.value ?: return

        viewModelScope.launch {
            val context = getApplication<Application>()
            val user = userRepository.getUser() ?: return@launch

            // With no hearts left, the option is not judged and the UI is told the game is
            // finished.
            if (user.hearts < 1) {
                finishedEvent.value = Event(Unit)
                return@launch
            }
            if (option == level.rightOption) {
                if (AppPreferences.companion.getInstance(context).getSoundsEnabled()) {
                    val soundPlayer = MediaPlayer.create(context, R.raw.sound_correct_answer)
                    soundPlayer.setOnCompletionListener(CompletionSoundListener.instance)
                    soundPlayer.start()
                }
                FirebaseTracker.getInstance().logAction("right_option", level.song)
                setLevelPassed(level)
            } else {
                if (AppPreferences.companion.getInstance(context).getVibrationsEnabled()) {
                    val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
                    if (vibrator != null) {
                        // Devices at API 26 or newer take a VibrationEffect; older ones use the
                        // plain millisecond overload, both for 200 ms.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE))
                        } else {
                            vibrator.vibrate(200)
                        }
                    }
                }
                FirebaseTracker.getInstance().logAction("wrong_option", level.song)
                wrongOptionEvent.value = Event(option)
                userRepository.updateUserLevel(1)
                // Example without 50/50: misses one and two only report the wrong option, and the
                // third sets attempts to 3 and passes the level, with no bonus heart since
                // attempts is no longer 0.
                attempts++
                // the third miss, or a miss after using 50/50, still moves the player on
                if (attempts == 3 || level.is50to50Used) setLevelPassed(level)
            }
        }
    }

    suspend fun setLevelPassed(level: Level) {
        level.passed = true
        levelRepository.insertLevel(level)
        categoryRepository.incrementProgress(level.category)
        // bonus heart only for a first-try pass without any hint
        if (attempts == 0 && !(level.is50to50Used || level.isUncoverUsed || level.isVotesUsed)) {
            userRepository.updateUserHearts(1)
            levelPassedEvent.value = Event(Unit)
        }
        // The half-second pause comes after any bonus notification and before the next level is
        // unlocked and announced.
        delay(500)
        nextLevel()
    }

    suspend fun nextLevel() {
        val level = currentLevel.value ?: return
        // Looks up the following level from the category and the current level's order; null means
        // none is left, which ends the game.
        val newLevel = levelRepository.getNextPassedLevel(level.category, level.order)
        if (newLevel == null) { gameOverEvent.value = Event(Unit); return }
        // The next level is unlocked and persisted before its song name is emitted.
        newLevel.locked = false
        levelRepository.insertLevel(newLevel)
        levelNameEvent.value = Event(newLevel.song)
    }
}
