/*
 * The phase of a Resource's load: in progress, done with data, or failed.
 */
package br.com.velrerix.presentation.model

enum class Status {
    LOADING,
    SUCCESS,
    ERROR,
}
