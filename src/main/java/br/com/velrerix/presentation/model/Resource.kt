package br.com.velrerix.presentation.model

/** A value being loaded, with the state of its loading. */
data class Resource<out T>(
    val status: Status,
    val data: T? = null,
)
