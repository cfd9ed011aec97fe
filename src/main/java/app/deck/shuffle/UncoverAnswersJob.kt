/*
 * Marks the uncover hint used, saves the level and calls updateUserLevel(1) when the user has a
 * heart; otherwise it fires finishedEvent.
 */
package app.deck.shuffle

import app.model.Level
import app.ui.feedback.Event

internal suspend fun GameViewModel.UncoverAnswersJob(model: Level) {
    val user = userRepository.getUser() ?: return
    if (user.hearts < 1) {
        finishedEvent.value = Event(Unit)
        return
    }
    model.isUncoverUsed = true
    levelRepository.insertLevel(model)
    userRepository.updateUserLevel(1)
}
