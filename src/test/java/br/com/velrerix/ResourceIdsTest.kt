/*
 * Checks that each pinned id in IdRes and LayoutRes, and five drawable ids, names the resource it
 * claims. The type comes from the declaring class, the name from the field, and both must match
 * what Resources reports for that id.
 */
package br.com.velrerix

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ResourceIdsTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun everyIdThatTheJobsUseNamesItsResource() {
        val resources = RuntimeEnvironment.getApplication().resources
        val used = listOf("ic_music_note_white_24dp", "ic_pause_black_24dp", "ic_pause_black_36dp", "ic_play_arrow_black_24dp", "ic_play_arrow_black_36dp")
            .map { DrawableResources::class.java.getField(it) } +
            IdRes::class.java.declaredFields + LayoutRes::class.java.declaredFields
        for (field in used) {
            val id = field.getInt(null)
            val type = mapOf(DrawableResources::class.java to "drawable", IdRes::class.java to "id", LayoutRes::class.java to "layout")[field.declaringClass]
            // For example, IdRes.remote_view_music_player_txt_title must come back as
            // "id/remote_view_music_player_txt_title". A mismatch fails with both strings shown.
            assertEquals("$type/${field.name}", resources.getResourceTypeName(id) + "/" + resources.getResourceEntryName(id))
        }
    }
}
