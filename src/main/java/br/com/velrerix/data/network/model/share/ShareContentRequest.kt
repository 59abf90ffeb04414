package br.com.velrerix.data.network.model.share

/** The body that the backend takes to share content, with the id of the application sharing it. */
data class ShareContentRequest(
    val title: String,
    val text: String,
    val url: String,
    val applicationId: String,
)
