/*
 * Resets game state in one Room transaction: hearts go back to 10, and category and level progress
 * are cleared together.
 */
package app.data

import app.ralvatix.play.db.AppDatabase
import androidx.room.withTransaction

class ResetDatabase constructor(
   val database: AppDatabase
) {

    suspend fun reset()= database.withTransaction {

        database.userDao().setHearts(10)
        database.categoryDao().resetProgress()
        database.levelDao().resetLevels()


    }


}
