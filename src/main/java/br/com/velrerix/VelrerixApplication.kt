/*
 * Starts Koin once, when the process creates the application. Its one module builds the repository
 * and the detail screen's view model.
 */
package br.com.velrerix

import android.app.Application
import br.com.velrerix.data.repository.MaterialCellRepository
import br.com.velrerix.presentation.cell.management.material.detail.MaterialCellDetailViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

val appModule = module {
    // As a single, every view model that Koin builds gets the same repository instance.
    single { MaterialCellRepository() }
    // The screen hands its parameters in this order: material or null, resource URI, cell name.
    viewModel { MaterialCellDetailViewModel(it[0], it[1], it[2], get()) }
}

class VelrerixApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        // startKoin throws if Koin is already running, so every Robolectric test, which creates
        // this application anew, ends with stopKoin.
        startKoin {
            androidContext(this@VelrerixApplication)
            modules(appModule)
        }
    }
}
