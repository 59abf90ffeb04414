/*
 * The navigation events the detail view model emits: back, and the states of a download.
 */
package br.com.velrerix.presentation.cell.management.material.detail

enum class MaterialCellDetailNavigationOption {
    BACK,
    MATERIAL_DOWNLOAD_PROCESSING,
    MATERIAL_DOWNLOAD_PROCESSED,
    MATERIAL_DOWNLOAD_ERROR,
}
