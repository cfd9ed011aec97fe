/*
 * Hides two randomly chosen wrong options of the level and saves it if the user has a heart;
 * otherwise it fires finishedEvent.
 */
package app.deck.shuffle

import app.model.Level
import app.ui.feedback.Event

internal suspend fun GameViewModel.ShufflePickJob(model: Level) {
    val user = userRepository.getUser() ?: return
    if (user.hearts < 1) {
        finishedEvent.value = Event(Unit)
        return
    }
    // pick two random wrong options to hide
    val indexes = model.options.indices.filter { it != model.rightOption }.shuffled()
    // Needs at least two wrong options, or this indexing throws.
    model.hint50to50Hided = listOf(indexes[0], indexes[1])
    model.is50to50Used = true
    levelRepository.insertLevel(model)
    userRepository.updateUserLevel(1)
}
