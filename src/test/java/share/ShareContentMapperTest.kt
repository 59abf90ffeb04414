/*
 * Checks that ShareContentMapper copies title, text and url from ShareContentInput into
 * ShareContentRequest in that order, then adds the app's fixed application id.
 */
package share

import br.com.velrerix.data.network.model.share.ShareContentRequest
import org.junit.Assert.assertEquals
import org.junit.Test
import sharing.ShareContentInput

class ShareContentMapperTest {
    @Test
    fun mapsTitleTextAndUrlThenTheApplicationId() {
        val mapper = ShareContentMapper()

        assertEquals(
            ShareContentRequest("Culto", "Venha", "https://a.test/culto", "br.com.velrerix.projetovidaparaasnacoes"),
            mapper.map(ShareContentInput("Culto", "Venha", "https://a.test/culto")),
        )
        // Empty title and url stay empty strings rather than being dropped, and the id is still
        // added.
        assertEquals(
            ShareContentRequest("", "Só texto", "", "br.com.velrerix.projetovidaparaasnacoes"),
            mapper.map(ShareContentInput("", "Só texto", "")),
        )
    }
}
