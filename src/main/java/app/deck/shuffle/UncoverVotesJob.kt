/*
 * Marks the level's votes as used, saves the level and calls updateUserLevel(2), but only for a
 * user with at least 2 hearts.
 */
package app.deck.shuffle

import app.model.Level
import app.ui.feedback.Event

internal suspend fun GameViewModel.UncoverVotesJob(model: Level) {
    val user = userRepository.getUser() ?: return
    // Below 2 hearts nothing is saved: finishedEvent makes GameFragment open the shop.
    if (user.hearts < 2) {
        finishedEvent.value = Event(Unit)
        return
    }
    model.isVotesUsed = true
    levelRepository.insertLevel(model)
    userRepository.updateUserLevel(2)
}
