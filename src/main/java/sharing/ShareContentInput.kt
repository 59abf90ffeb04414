package sharing

/** What the user shares: a title, a text and the url they point to. */
data class ShareContentInput(
    val title: String,
    val text: String,
    val url: String,
)
