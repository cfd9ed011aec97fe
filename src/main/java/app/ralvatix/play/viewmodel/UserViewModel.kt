/*
 * Exposes the current user from the DAO and writes its latest value back through a coroutine in
 * viewModelScope.
 */
package app.ralvatix.play.viewmodel

import app.data.update
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.store.repository.UserRepository
import kotlinx.coroutines.launch

class UserViewModel constructor(
    val repository: UserRepository
): ViewModel() {


    @JvmField
    val user = repository.userDao().getCurrentUser()

    fun saveCurrentUser() {

        // If no user is loaded, nothing is saved.
        user.value?.let {
            viewModelScope.launch {
                repository.userDao().update(it)
            }
        }
    }


}
