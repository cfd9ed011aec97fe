/*
 * Inserts a new user with a UUID id stripped of dashes (32 hex characters), 10 hearts, and both
 * Date fields set to now.
 */
package app.ralvatix.play.viewmodel

import app.data.insert
import app.model.User
import java.util.Date
import java.util.UUID

class CreateUserCoroutine constructor(
   private val viewModel: UserViewModel
) {

    suspend operator fun invoke() {
        viewModel.repository.userDao().insert(User(UUID.randomUUID().toString().replace("-",""),10,Date(),Date()))
    }
}
