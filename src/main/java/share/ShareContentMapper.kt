/*
 * Converts a share input into a network share request, copying title, text and url in order and
 * appending a fixed app identifier string.
 */
package share

import br.com.velrerix.data.network.model.share.ShareContentRequest
import mapper.Mapper
import sharing.ShareContentInput

class ShareContentMapper : Mapper<ShareContentInput, ShareContentRequest> {
    override fun map(input: ShareContentInput): ShareContentRequest =
        ShareContentRequest(
            input.title,
            input.text,
            input.url,
            "br.com.velrerix.projetovidaparaasnacoes",
        )
}
