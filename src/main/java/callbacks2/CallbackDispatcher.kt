/*
 * Routes one callback to one of several unrelated targets chosen by kind, casting both the target
 * and the argument to the types that kind expects, so a mismatched pair throws ClassCastException.
 * Kinds 0 and 5 forward a click to an optional listener. Kind 1 refreshes a dialog's selected ids,
 * kind 2 opens a tag book list, and kinds 3 and 4 fill serial descriptors. Kind 6 forwards a
 * resource to a subject, kind 7 applies a paged load result to an activity list fragment, and any
 * other kind enables or greys out a wish button from the user's level.
 */
package callbacks2

import app.reader.ui.CommentCoverViewHolder
import app.binding.ActCenterBinding
import app.binding.WishRoomBinding
import app.reminder.ReminderFragment
import functions.Function1
import app.model.ActAll
import app.model.ActAllList
import app.model.NewGenreItem
import app.model.UserProfile
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.genre.GenreController
import net.lorrefen.freenovel.app.reader.end.epoxy.EndController
import net.lorrefen.freenovel.view.actiondialog.DialogType6
import resource.ApiError
import resource.ChapterEvent
import resource.LoadSuccess
import resource.Resource
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder as SerialDescriptorBuilder
import serializers.ClassPayload
import serializers.EmptyListSerializer
import holder.SubjectHolder
import app.activitycenter.BookListFragment
import net.lorrefen.freenovel.app.tag.TagBookListActivity

class CallbackDispatcher(
    private val target: Any,
    private val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(data: Any?): Any? {
        return when (kind) {
            // With no listener set this yields null and does nothing.
            0 -> (target as EndController).mBookInfoClick?.invoke(data as Int)
            
            1 -> {
                val dialog = target as DialogType6
                val items = data as List<Int>
                val adapter = dialog.mAdapter
                
                // Replace the selected ids with the new distinct set.
                val newIds = items.toSet()
                adapter.addedIds.clear()
                adapter.addedIds.addAll(newIds)
                // A full refresh, since any row's selection may have changed.
                adapter.notifyDataSetChanged()
            }

            2 -> {
                val holder = target as CommentCoverViewHolder
                val mainBookId = data as String
                // Returns Unit without opening anything while the holder has no data.
                val dataItem = holder.dataItem ?: return Unit
                val context = dataItem.fragment.requireContext()
                TagBookListActivity.openTagBookList(context, mainBookId, null)
            }

            3 -> {
                val serializer = target as EmptyListSerializer
                val builder = data as SerialDescriptorBuilder
                // Copies the serializer's annotations onto the descriptor being built.
                builder.annotations = serializer.annotations
            }

            4 -> {
                val classPayload = target as ClassPayload
                val builder = data as SerialDescriptorBuilder
                // Elements are declared in this order, so first, second and third get descriptor
                // indices 0, 1 and 2.
                builder.element("first", classPayload.firstSerializer.descriptor)
                builder.element("second", classPayload.secondSerializer.descriptor)
                builder.element("third", classPayload.thirdSerializer.descriptor)
            }

            5 -> (target as GenreController).bookItemClickedListener?.invoke(data as NewGenreItem)

            6 -> {
                val holder = target as SubjectHolder
                val resource = data as Resource<*>
                holder.subject.onNext(resource)
            }

            7 -> {
                val fragment = target as BookListFragment
                val resource = data as Resource<*>
                
                when (val state = resource.state) {
                    LoadSuccess -> {
                        val act = resource.data as ActAllList?
                        act?.let {
                            val bookList = it.list as List<ActAll>
                            // A pull-to-refresh in progress means this page replaces the list;
                            // otherwise it is appended as the next page.
                            if ((fragment.binding as ActCenterBinding).actcenterRefresh.isRefreshing) {
                                fragment.mAdapter.setNewData(bookList)
                            } else {
                                fragment.mAdapter.addData(bookList)
                            }
                            // Kept as text for the next page request.
                            fragment.nextId = "${it.nextId}"
                        }
                        // Runs even when the data is null, so the load-more footer always finishes
                        // on success.
                        fragment.mAdapter.loadMoreComplete()
                        fragment.mStateHelper.showContent()
                    }
                    // Treated as no more data: with rows shown the footer reports the end, and
                    // with none the empty view appears.
                    ChapterEvent -> {
                        val items = fragment.mAdapter.data
                        if (items != null && items.isNotEmpty()) {
                            fragment.mAdapter.loadMoreEnd()
                        } else {
                            fragment.mStateHelper.showEmpty()
                        }
                    }
                    is ApiError -> {
                        // With rows already shown they stay and the error goes to the footer and a
                        // toast; with none the whole page switches to the error view with this
                        // text.
                        val errorResText = com.facebook.appevents.k.errorText(fragment.requireContext(), state.code, state.desc)
                        val items = fragment.mAdapter.data
                        if (items != null && items.isNotEmpty()) {
                            fragment.mAdapter.loadMoreFail()
                            com.bumptech.glide.c_2.showToast(fragment.requireContext(), errorResText)
                        } else {
                            fragment.mStateHelper.showError()
                            fragment.mStateHelper.updateErrorDesc(errorResText)
                        }
                    }
                }
                (fragment.binding as ActCenterBinding).actcenterRefresh.setRefreshing(false)
            }

            else -> {
                val fragment = target as ReminderFragment
                val userProfile = data as UserProfile
                
                val bind = fragment.binding as WishRoomBinding
                // The first reward's value is the threshold; e.g. level 5 against a value of 5
                // enables the button, and level 4 greys it out. An empty rewards list throws here.
                if (userProfile.level >= fragment.rewards[0].value) {
                    bind.sendWishesCoin.setBackgroundResource(R.drawable.bg_wish_room_send_coin)
                    bind.sendWishesCoin.setEnabled(true)
                } else {
                    bind.sendWishesCoin.setBackgroundResource(R.drawable.bg_wish_room_send_coin_gray)
                    bind.sendWishesCoin.setEnabled(false)
                }
            }
        }
    }
}
