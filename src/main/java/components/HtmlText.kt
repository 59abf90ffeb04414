/*
 * Renders HTML inside Compose through a classic TextView, after resolving the Compose font family
 * to an Android Typeface.
 */
package components

import android.graphics.Typeface
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat

/** Shows HTML as styled text in the given font and colour. */
@Composable
fun HtmlText(
    text: String,
    fontFamily: FontFamily,
    textColor: Color,
) {
    // On Android the resolver's value is a Typeface, hence the cast.
    val typeface = LocalFontFamilyResolver.current.resolve(fontFamily).value as Typeface
    // factory creates the TextView once; the update block reapplies text, font and colour on every
    // recomposition.
    AndroidView(factory = ::TextView) {
        // "<p>Leitura de <b>Efésios 5</b></p>" shows as "Leitura de Efésios 5", the text the tests
        // look for.
        it.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
        it.typeface = typeface
        it.setTextColor(textColor.toArgb())
    }
}
