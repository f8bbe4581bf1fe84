/*
 * Builds a PostCommentDialogFragment and fills its arguments Bundle with the comment's target and
 * reply data. Callers pass every value together with defaultsMask, and each mask bit settles one
 * value before the bundle is filled. This lets a caller leave a value out by setting its bit
 * instead of passing it.
 */
package app.analytics

import android.os.Bundle
import net.lorrefen.freenovel.app.comment.dialog.PostCommentDialogFragment

/** Makes the comment dialog (post, reply) with its arguments. */
object CommentDialogFactory {
    @JvmStatic
    fun newCommentDialog(
        type: Int,
        bookId: Int,
        chapterId: Int,
        chapterCode: Int,
        indexOfParagraph: Int,
        userName: String?,
        userId: Int,
        replyCommentId: Int,
        parentCommentId: Int,
        isNightMode: Boolean,
        paragraphContent: String?,
        sourcePage: String?,
        replyPosition: String?,
        defaultsMask: Int
    ): PostCommentDialogFragment {
        // Each set bit of defaultsMask replaces the matching argument with its default value
        val code = if ((defaultsMask and 0x8) != 0) 0 else chapterCode
        // Example: defaultsMask 0x18 sets bits 0x8 and 0x10, so chapter_code and
        // index_of_paragraph are both stored as 0 whatever was passed. type, book_id, chapter_id
        // and source_page have no bit and always go in as passed.
        val paragraphIndex = if ((defaultsMask and 0x10) != 0) 0 else indexOfParagraph
        val name = if ((defaultsMask and 0x20) != 0) "" else userName
        val user = if ((defaultsMask and 0x40) != 0) 0 else userId
        val replyId = if ((defaultsMask and 0x80) != 0) 0 else replyCommentId
        val parentId = if ((defaultsMask and 0x100) != 0) 0 else parentCommentId
        // These two flags default to false and are passed as true, so a set bit makes them
        // false and a clear bit true.
        val isReplyParent = (defaultsMask and 0x200) == 0
        // With mask 0 both background_alpha and is_reply_parent come out true; a mask of 0x600
        // makes both false.
        val backgroundAlpha = (defaultsMask and 0x400) == 0
        // Unlike the two flags above, night mode is not inverted: a clear 0x800 bit keeps the
        // caller's value and a set bit forces false.
        val nightMode = if ((defaultsMask and 0x800) == 0) isNightMode else false
        val content = if ((defaultsMask and 0x1000) == 0) paragraphContent else ""
        // Setting 0x4000 stores the literal "comment" as reply_position in place of the caller's
        // value, which may be null.
        val position = if ((defaultsMask and 0x4000) != 0) "comment" else replyPosition
        val fragment = PostCommentDialogFragment()
        val bundle = Bundle()
        bundle.putInt("type", type)
        bundle.putInt("book_id", bookId)
        bundle.putInt("chapter_id", chapterId)
        bundle.putInt("index_of_paragraph", paragraphIndex)
        bundle.putInt("chapter_code", code)
        bundle.putString("user_name", name)
        bundle.putString("paragraph_content", content)
        bundle.putString("source_page", sourcePage)
        bundle.putString("reply_position", position)
        bundle.putInt("user_id", user)
        bundle.putInt("reply_comment_id", replyId)
        bundle.putInt("parent_comment_id", parentId)
        bundle.putBoolean("background_alpha", backgroundAlpha)
        bundle.putBoolean("is_reply_parent", isReplyParent)
        bundle.putBoolean("night_mode", nightMode)
        // The arguments are attached before the fragment is returned, so callers get a dialog that
        // already carries them.
        fragment.arguments = bundle
        return fragment
    }
}
