/*
 * Submits an error report with text, optional tags and an optional photo to BookApi as a multipart
 * request. The response passes through a chain of mapping steps and an error fallback. The final
 * result is handed to an ActionDispatcher built on this view model. The subscription is kept in
 * disposables so onCleared can cancel it. resultSubject holds only the latest Resource for anyone
 * subscribing.
 */
package net.lorrefen.freenovel.app.web

import androidx.lifecycle.ViewModel
import lj.BookApi
import config.AppConfig
import app.dispatch.DispatchingConsumer
import app.dispatch.ResponseWrapper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.e_2
import io.reactivex.internal.operators.single.f_2
import io.reactivex.internal.operators.single.k
import io.reactivex.subjects.BehaviorSubject
import java.io.File
import net.lorrefen.freenovel.app.feedback.submit.ActionDispatcher
import net.lorrefen.freenovel.app.reader.new_refactor.CallbackWrapper
import net.lorrefen.freenovel.app.rewards.mission.MissionPredicateMapper
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import app.repository.LambdaAdapter
import app.repository.ModelMapper3
import app.repository.UserDataRepository
import fallback.ErrorFallback
import resource.Resource

class WebReportViewModel: ViewModel() {
    private val disposables = CompositeDisposable()
    private val repository = UserDataRepository(AppConfig.dataStore())
    val resultSubject = BehaviorSubject.create<Resource<*>>()

    fun submit(content: String, tags: String?, file: File?) {
        // Without a file, photo stays null and no photo part is built.
        val photo = file?.let {
            // The file is read when the request body is written, not here.
            val body = file.asRequestBody("multipart/form-data".toMediaType())
            MultipartBody.Part.createFormData("photo", file.name, body)
        }
        val api = repository.store.remoteApi.b as BookApi
        // The report text is sent as a text/plain body, while tags is passed to the API as a plain
        // String.
        val description = content.toRequestBody("text/plain".toMediaType())
        val response = api.submitErrorReport(description, tags, photo)
        val mapped = f_2(response, LambdaAdapter(ModelMapper3(4), 17), 2)
        val dispatched = f_2(mapped, DispatchingConsumer(ResponseWrapper(1), 2), 1)
        val converted = f_2(dispatched, CallbackWrapper(MissionPredicateMapper(8), 11), 2)
        // errors fall back to a default result instead of terminating the stream
        val recovered = k(converted, ErrorFallback(0), null)
        // Adding the subscription lets onCleared cancel a request that is still running.
        disposables.add(e_2(recovered, CallbackWrapper(ActionDispatcher(this, 10), 12), 1).f())
    }

    override fun onCleared() {
        // After dispose, the composite also disposes any subscription added later, so a submit
        // call after clearing is cancelled at once.
        disposables.dispose()
    }
}
