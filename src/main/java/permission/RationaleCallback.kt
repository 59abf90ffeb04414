/*
 * The hook through which a rationale UI resumes or abandons a permission request.
 */
package permission

/** The user's answer to a permission's rationale: ask again, or give up. */
interface RationaleCallback {
    fun confirm()

    fun cancel()
}
