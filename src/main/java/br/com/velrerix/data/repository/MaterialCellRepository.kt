/*
 * Fetches one material as JSON from its URI and maps its fields onto MaterialCellUI.
 */
package br.com.velrerix.data.repository

import br.com.velrerix.presentation.cell.management.material.list.MaterialCellUI
import java.net.URL
import org.json.JSONObject

/** Reads cell materials from the app's backend, which serves each one as JSON at its resource URI. */
class MaterialCellRepository {
    fun getMaterial(resourceUri: String): MaterialCellUI {
        // This blocks while the whole body downloads, so it has to run off the main thread, as the
        // view model does. A bad URI, a failed read or invalid JSON throws here.
        val json = JSONObject(URL(resourceUri).readText())
        // isNull is true for a JSON null and for a missing key, so either gives a null fileUrl. A
        // missing title, htmlContent or fileName throws instead.
        return MaterialCellUI(
            resourceUri,
            json.getString("title"),
            json.getString("htmlContent"),
            json.getString("fileName"),
            if (json.isNull("fileUrl")) null else json.getString("fileUrl"),
        )
    }
}
