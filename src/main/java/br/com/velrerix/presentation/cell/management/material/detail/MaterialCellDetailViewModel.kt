/*
 * Feeds the detail screen three LiveData streams: the material with its load status, the toolbar
 * title, and navigation events. A material that is passed in is published at once. Otherwise a
 * background thread fetches it and posts the result.
 */
package br.com.velrerix.presentation.cell.management.material.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import br.com.velrerix.data.repository.MaterialCellRepository
import br.com.velrerix.presentation.cell.management.material.list.MaterialCellUI
import br.com.velrerix.presentation.model.Resource
import br.com.velrerix.presentation.model.Status
import kotlin.concurrent.thread

/**
 * Holds the material that the screen shows: the one it was given or, with none, the one that the
 * backend serves at its resource URI, loaded off the main thread.
 */
class MaterialCellDetailViewModel(
    material: MaterialCellUI?,
    resourceUri: String?,
    val cellName: String?,
    repository: MaterialCellRepository,
) : ViewModel() {
    private val _material = MutableLiveData<Resource<MaterialCellUI>>()
    val material: LiveData<Resource<MaterialCellUI>> = _material

    private val _toolbarTitle = MutableLiveData<String>()
    val toolbarTitle: LiveData<String> = _toolbarTitle

    private val _navigation = MutableLiveData<MaterialCellDetailNavigationOption>()
    val navigation: LiveData<MaterialCellDetailNavigationOption> = _navigation

    init {
        if (material != null) {
            _material.value = Resource(Status.SUCCESS, material)
            _toolbarTitle.value = material.title
        } else {
            _material.value = Resource(Status.LOADING)
            thread {
                // A null resourceUri becomes the empty string, which URL rejects. That exception,
                // like any network or JSON failure, turns into null, so the status becomes ERROR.
                val loaded = runCatching { repository.getMaterial(resourceUri.orEmpty()) }.getOrNull()
                // postValue, because this runs off the main thread, where setting value directly
                // is not allowed.
                _material.postValue(Resource(if (loaded != null) Status.SUCCESS else Status.ERROR, loaded))
                // On error the title stays unset, and the screen shows its own title; the tests
                // expect one built from the cell name.
                loaded?.let { _toolbarTitle.postValue(it.title) }
            }
        }
    }

    fun navigate(option: MaterialCellDetailNavigationOption) {
        // The last option stays in the LiveData, so an observer that attaches later receives it
        // again.
        _navigation.value = option
    }
}
