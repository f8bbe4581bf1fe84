/*
 * Maps one input value to a result chosen by kind, which is fixed at construction. Most kinds cast
 * the input and wrap it in a successful Resource, turn a Throwable into an ApiError Resource, or
 * reduce it to a Boolean check. MainViewModel hands instances to RxFunctionAdapter at each step of
 * its stream chains. Each instance must be built with the kind that matches the element type at
 * its step, because a mismatched kind throws ClassCastException on the first cast.
 */
package net.lorrefen.freenovel.app.main

import androidx.work.WorkInfo

import app.model.AppVersion
import app.model.BookAndExtension
import app.model.PaymentOrder
import app.model.RankingTabList
import app.model.Bookmark

import provider.AppConfig
import repository.ErrorParser

import net.lorrefen.freenovel.app.reader.new_refactor.ChapterNativeAdItemData
import net.lorrefen.freenovel.app.rewards.mission.MissionPage

import resource.ApiError
import resource.LoadLoading
import resource.LoadSuccess
import resource.Resource


// Shared mapper for the main, profile and reader streams; kind selects the mapping.
class MainActionMapper(val kind: Int) : (Any?) -> Any? {

    /**
     * The owner argument is ignored and only kind is kept, so instances built by either
     * constructor behave the same.
     */
    constructor(owner: Any?, kind: Int) : this(kind)

    /**
     * Most branches cast obj with no type check, so a value of another type throws
     * ClassCastException. Kinds 5, 6, 14, 25 and 27 ignore obj.
     */
    override fun invoke(obj: Any?): Any? =
        when (kind) {
            0 -> Resource(LoadSuccess, obj as AppVersion)
            // Any non-empty list gives true: one cached keyword gives true, and an empty list
            // gives false.
            1 -> (obj as List<*>).isNotEmpty()
            // Gives null when the list is empty. A first element that is neither null nor a
            // BookAndExtension throws.
            2 -> (obj as List<*>).firstOrNull() as BookAndExtension?
            3 -> (obj as BookAndExtension).extension.userId == AppConfig.userId()
            4 -> Resource(LoadSuccess, obj as List<*>)
            // Kinds 5 and 6 are the same sign-in check. An id of 0 or below counts as signed out.
            5 -> AppConfig.userId() > 0
            6 -> AppConfig.userId() > 0
            7 -> Resource(LoadSuccess, obj as PaymentOrder)
            8 -> Resource(LoadSuccess, obj as List<*>)
            9 -> {
                val error = obj as Throwable
                // Error kinds 9, 11 and 18 share this body. The code and description come from
                // ErrorParser, and no data is attached.
                Resource<Any>(ApiError(ErrorParser.code(error, "it", error), ErrorParser.desc("desc", error)))
            }
            10 -> Resource(LoadSuccess, obj as List<*>)
            11 -> {
                val error = obj as Throwable
                Resource<Any>(ApiError(ErrorParser.code(error, "it", error), ErrorParser.desc("desc", error)))
            }
            12 -> Resource(LoadSuccess, obj as List<*>)
            13 -> Resource(LoadSuccess, obj as List<*>)
            14 -> Unit
            // True only for the value 6. For example, 5 or 7 gives false.
            15 -> (obj as Int) == 6
            // False for empty text and for text made only of whitespace.
            16 -> !(obj as String).isBlank()
            17 -> {
                val list = (obj as RankingTabList).list
                // An empty ranking list is reported as loading, not success. For example, zero
                // entries gives Resource(LoadLoading).
                if (list.isEmpty()) Resource<Any>(LoadLoading) else Resource(LoadSuccess, list)
            }
            18 -> {
                val error = obj as Throwable
                Resource<Any>(ApiError(ErrorParser.code(error, "it", error), ErrorParser.desc("desc", error)))
            }
            19 -> obj is ChapterNativeAdItemData
            20 -> {
                val resource = obj as Resource<*>
                if (resource.status == LoadSuccess && resource.data != null) {
                    throw ClassCastException()
                }
                Unit
            }
            21 -> {
                val list = obj as List<*>
                if (list.isNotEmpty()) {
                    val workInfo = list[0] as WorkInfo
                    if (workInfo.state == WorkInfo.State.RUNNING) {
                        // Download progress of the running work, 0 when missing.
                        val progress = workInfo.progress
                        progress.keyValueMap["download_progress"] as? Float ?: 0f
                    }
                }
                Unit
            }
            // A null data field becomes a new empty list, so later steps never receive null.
            22 -> (obj as Resource<*>).data as List<*>? ?: ArrayList<Any?>()
            // Returns the chapter ids of the bookmarks in ascending order, and duplicate ids are
            // kept.
            23 -> (obj as List<Bookmark>).map { it.chapterId }.sorted()
            24 -> obj is ChapterNativeAdItemData
            25 -> AppConfig.currentUser()
            26 -> (obj as BookAndExtension).extension
            27 -> AppConfig.currentUser()
            28 -> Resource(LoadSuccess, obj as List<*>)
            else -> Resource(LoadSuccess, obj as MissionPage)
        }
}
