/*
 * A Compose font family built from the bundled circular_book font.
 */
package br.com.velrerix.uids.widgets.web_view

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import br.com.velrerix.R

object CircularFontFamily {
    val Book = FontFamily(Font(R.font.circular_book))
}
