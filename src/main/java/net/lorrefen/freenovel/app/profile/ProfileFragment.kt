/*
 * Shows the signed-in user's profile screen, with a nickname field, an avatar, a user id row, a
 * toolbar and a settings link, and reports itself to screen tracking as "profile". onViewCreated
 * wires the view listeners and several Rx pipelines, both from the nickname field's editor actions
 * and text changes and from three view model subjects observed on the main thread. Each
 * subscription goes into one shared container that onDestroyView clears. Handling is handed to
 * ProfileUiUpdater, ProfileResultHandler, ProfileMenuClickListener and MainFunctions, with a
 * selector number choosing each case. onResume blanks the fields when no user id is stored.
 */
package net.lorrefen.freenovel.app.profile

import app.support.StaticHelpers as SubjectAdapters
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import com.bumptech.glide.Glide
import com.jakewharton.rxbinding2.widget.RxTextView as TextViewObservables
import image.sizeOptions
import app.loading.LoadingDialog
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.listeners3.TrackingClickListener
import app.repository.RxFunctionAdapter as PaymentFunctionAdapter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.observable.i0_2
import io.reactivex.internal.operators.observable.j
import io.reactivex.internal.operators.observable.n_2
import java.util.concurrent.TimeUnit
import net.lorrefen.freenovel.BaseBindingFragment
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.main.MainFunctions
import app.repository.RxFunctionAdapter
import app.binding.AccountProfileBinding as ProfileFragBinding
import io.reactivex.android.schedulers.AndroidSchedulers as UiSchedulers
import org.json.JSONObject
import app.support.StaticHelpers as SubjectWrappers
import scheduling.IoScheduler as RxSchedulers
import config.AppConfig

class ProfileFragment : BaseBindingFragment<ProfileFragBinding>(), ScreenAutoTracker {

    /**
     * Every subscription made in onViewCreated ends up here. clear() disposes them but keeps the
     * container usable, so a recreated view can add its new subscriptions to the same instance.
     */
    val disposables = CompositeDisposable()

    /**
     * Built on first access, which is in onViewCreated when the subjects are read.
     */
    val viewModel: ProfileViewModel
        by lazy { ProfileLazyProvider(this, 1).invoke() as ProfileViewModel }

    /** The loading dialog shown while the avatar uploads. */
    val userViewModel = lazy { ProfileLazyProvider(this, 0).invoke() as LoadingDialog }

    /**
     * The launcher is registered while the fragment is constructed, because AndroidX requires
     * registration before the fragment is created. A picked media result goes to
     * ProfileResultHandler with selector 0.
     */
    val imagePickerLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia(), ActivityResultCallback { ProfileResultHandler(this, 0).onActivityResult(it) })

    /**
     * Results of started activities go to ProfileResultHandler with selector 1.
     */
    val cameraLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultCallback { ProfileResultHandler(this, 1).onActivityResult(it) })

    override fun getScreenUrl(): String = "profile"

    /**
     * The dollar sign is escaped so the key is the literal "$title" and not a string template.
     */
    override fun getTrackProperties(): JSONObject = androidx.core.view.o_2.jsonObjectOf("\$title", "profile")

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()

        val currentUser = AppConfig.userId()
        // An id of 0 counts as no signed-in user. The nickname and id are blanked, and the default
        // avatar is loaded, with the same drawable as its error fallback. A non-zero id leaves the
        // views as they are.
        if (currentUser == 0) {
            binding!!.nickName.setText("")
            Glide.with(this@ProfileFragment)
                .load(R.drawable.ic_mine_default_user_avatar)
                .apply(
                    sizeOptions(R.drawable.ic_mine_default_user_avatar)
                        .error(R.drawable.ic_mine_default_user_avatar)
                )
                .into(binding!!.avatar)
            binding!!.userId.setText("")
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        group: ViewGroup?
    ): ProfileFragBinding {
        // attachToRoot is false, so the parent only supplies layout params and the fragment
        // attaches the view itself.
        val binding = ProfileFragBinding.bind(
            inflater.inflate(
                R.layout.profile_frag,
                group,
                false
            )
        )
        return binding
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.toolbar.inflateMenu(R.menu.profile_menu)

        // Navigation clicks and menu item clicks are each handled by a helper that picks its case
        // by selector number.
        binding!!.toolbar.setNavigationOnClickListener(ProfileMenuClickListener(this, 0))
        binding!!.toolbar.setOnMenuItemClickListener(ProfileResultHandler(this, 2))

        binding!!.toSetting.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG)

        binding!!.avatar.setOnClickListener(ProfileMenuClickListener(this, 1))

        binding!!.userIdGroup.setOnClickListener(TrackingClickListener(7))

        // Editor actions of the nickname field
        val nicknameEdit: AppCompatEditText = binding!!.nickName
        // Only editor actions that the MainFunctions(15) predicate accepts pass. Each one then
        // goes in order through adapters built from ProfileUiUpdater 0, ProfileUiUpdater 1,
        // MainFunctions(16) and ProfileUiUpdater 2.
        val editorActions = TextViewObservables.editorActions(nicknameEdit) { MainFunctions(15).invoke(it) as Boolean }
        val mapped = n_2(editorActions, RxFunctionAdapter(ProfileUiUpdater(this, 0), 19), 2)
        val first = j(mapped, RxFunctionAdapter(ProfileUiUpdater(this, 1), 20), 0)
        val second = j(first, RxFunctionAdapter(MainFunctions(16), 21), 1)
        val nickNameTextViewObservable = j(second, RxFunctionAdapter(ProfileUiUpdater(this, 2), 17), 0)
        // Held in the shared container so that onDestroyView ends the stream.
        disposables.add(nickNameTextViewObservable.b())

        // Text changes of the nickname field
        val nikeTextChange = { text: CharSequence -> text.toString() }
        // Each text change of the nickname field is turned into a plain String before it is
        // scheduled.
        val textViewObservable = n_2(
            TextViewObservables.textChanges(binding!!.nickName),
            PaymentFunctionAdapter(nikeTextChange, 17),
            2
        )
        val unit = TimeUnit.MILLISECONDS
        val scheduler = RxSchedulers.DEFAULT
        // Both checks throw NullPointerException with the given message on null. Here both values
        // are constants.
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(unit, "unit is null")
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(scheduler, "scheduler is null")
        // With these defaults, an error in these streams goes to RxJava's missing-error handler
        // and not to the fragment.
        val onError = io.reactivex.internal.functions.Functions.ON_ERROR_MISSING
        val onComplete = io.reactivex.internal.functions.Functions.EMPTY_ACTION
        // Results are moved to the main thread before the MainFunctions(14) consumer runs, so that
        // consumer may touch views.
        val disposable = i0_2(textViewObservable, scheduler)
            .a(UiSchedulers.mainThread())
            .subscribe(RxFunctionAdapter(MainFunctions(14), 18), onError, onComplete)
        disposables.add(disposable)

        binding!!.toSetting.setOnClickListener(ProfileMenuClickListener(this, 2))

        // Click events from the view model are observed on the main thread and handled by
        // ProfileUiUpdater with selector 3.
        val userSubject = viewModel.clickSubject
        val userObservable = SubjectWrappers.asObservable(userSubject, userSubject).a(UiSchedulers.mainThread())
        val dispose0 = j(userObservable, RxFunctionAdapter(ProfileUiUpdater(this, 3), 22), 0).b()
        disposables.add(dispose0)

        val resultSubject = viewModel.eventSubject
        val resultObservable = SubjectAdapters.asObservable(resultSubject, resultSubject).a(UiSchedulers.mainThread())
        // Events pass through ProfileResultHandler 3 first, and then ProfileResultHandler 4
        // consumes them.
        disposables.add(j(resultObservable, ProfileResultHandler(this, 3), 0).c(ProfileResultHandler(this, 4), onError, onComplete))

        val clicks = com.facebook.appevents.cloudbridge.c_2.clicks(binding!!.userIdGroup)
        val userIdGroup = binding!!.userIdGroup
        // Each click first runs the tracking listener against the row and then ProfileUiUpdater
        // with selector 4.
        val trackedClick = { v: Any -> TrackingClickListener(7).onClick(userIdGroup); ProfileUiUpdater(this, 4).invoke(v) }
        disposables.add(clicks.c(RxFunctionAdapter(trackedClick, 23), onError, onComplete))

        val messageSubject = viewModel.loadSubject
        val messageObservable = SubjectAdapters.asObservable(messageSubject, messageSubject).a(UiSchedulers.mainThread())
        // A failed request's message from the view model is shown as a short toast; requireContext
        // throws if the fragment is detached. A saved nickname (ProfileRefreshEvent) reloads the
        // user, which the stored user (and so the Mine header) takes.
        val msg = { event: ProfileEvent -> if (event is ProfileErrorEvent) Toast.makeText(requireContext(), event.message, Toast.LENGTH_SHORT).show()
            else viewModel.disposables.add(viewModel.repository.fetchUser().subscribe({}, {})) }
        // Events from loadSubject reach the lambda above on the main thread. The subscription is
        // held with the others.
        val dispose1 = j(messageObservable, PaymentFunctionAdapter(msg, 18), 0).b()
        disposables.add(dispose1)
    }

    companion object {

        const val DEFAULT_INDEX = 0
    }
}
