package net.lorrefen.freenovel.app.profile

import a5.SubjectAdapters
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.b1_2
import bh.EditorActionObservable
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.listeners3.TrackingClickListener
import app.repository.TextUtils2
import group.deny.platform_google.payment.PaymentFunctionAdapter
import io.reactivex.disposables.a_2
import io.reactivex.internal.operators.observable.i0_2
import io.reactivex.internal.operators.observable.j
import io.reactivex.internal.operators.observable.n_2
import java.util.concurrent.TimeUnit
import l8.TextViewObservables
import net.lorrefen.freenovel.BaseBindingFragment
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.main.MainFunctions
import app.repository.RxFunctionAdapter
import app.binding.ProfileFragBinding
import om.UiSchedulers
import org.json.JSONObject
import app.support.SubjectWrappers
import um.RxSchedulers
import zk.AppConfig

/**
 * Profile screen that loads, edits and saves the user's nickname and avatar; it also reports the
 * screen to analytics as "profile".
 */
class ProfileFragment : BaseBindingFragment<ProfileFragBinding>(), ScreenAutoTracker {

    /**
     * Holds every subscription made in onViewCreated so they can all be released together when the
     * view goes away.
     */
    val disposables = a_2()

    val viewModel: ProfileViewModel
        by lazy(ProfileLazyFactory(this, 1))

    val userViewModel
        by lazy(ProfileLazyFactory(this, 0))

    /**
     * Launchers must be registered while the fragment is being constructed, before it is started,
     * which is why they are field initializers.
     */
    val imagePickerLauncher = registerForActivityResult(b1_2(2), ProfileCallbacks(this, 0))

    val cameraLauncher = registerForActivityResult(b1_2(4), ProfileCallbacks(this, 1))

    override fun getScreenUrl(): String = "profile"

    override fun getTrackProperties(): JSONObject = androidx.core.view.o_2.w("\$title", "profile")

    override fun onDestroyView() {
        super.onDestroyView()
        // Ends all subscriptions here rather than in onDestroy, because each one touches the
        // binding that is discarded with the view.
        disposables.e()
    }

    override fun onResume() {
        super.onResume()

        // A user id of 0 is taken as signed out: the nickname and id are cleared and the default
        // avatar is shown.
        val currentUser = AppConfig.userId()
        if (currentUser == 0) {
            binding!!.nicknameEdit.setText("")
            // The same default drawable is set as the image, the placeholder and the error image,
            // so a failed load still shows the default avatar.
            com.bumptech.glide.b_2.b(context).d(this@ProfileFragment)
                .m(R.drawable.ic_mine_default_user_avatar)
                .b(
                    TextUtils2.placeholderOptions(R.drawable.ic_mine_default_user_avatar)
                        .g(R.drawable.ic_mine_default_user_avatar)
                        .j()
                        .f()
                )
                .I(binding!!.avatarImage)
            binding!!.userIdText.setText("")
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        group: ViewGroup?
    ): ProfileFragBinding {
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

        // The menu is inflated before the item click listener is attached so the listener sees the
        // profile menu items.
        binding!!.toolbar.m(R.menu.profile_menu)

        binding!!.toolbar.setNavigationOnClickListener(ProfileClickListener(this, 0))
        binding!!.toolbar.setOnMenuItemClickListener(ProfileCallbacks(this, 2))

        // Setting the flags this way replaces any flags the text view already had with the
        // underline flag alone.
        binding!!.linkText.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG)

        binding!!.actionButton.setOnClickListener(ProfileClickListener(this, 1))

        binding!!.confirmButton.setOnClickListener(TrackingClickListener(7))

        // Editor actions of the nickname field
        val nicknameEdit: AppCompatEditText = binding!!.nicknameEdit
        val editorActions = EditorActionObservable(nicknameEdit, MainFunctions(15))
        val mapped = n_2(editorActions, RxFunctionAdapter(ProfileFunctions(this, 0), 19), 2)
        val first = j(mapped, RxFunctionAdapter(ProfileFunctions(this, 1), 20), 0)
        val second = j(first, RxFunctionAdapter(MainFunctions(16), 21), 1)
        val nickNameTextViewObservable = j(second, RxFunctionAdapter(ProfileFunctions(this, 2), 17), 0)
        // The editor-action chain runs only while subscribed, so it is added to the disposables to
        // be ended together with the others.
        disposables.b(nickNameTextViewObservable.b())

        // Text changes of the nickname field
        val nikeTextChange = { text: CharSequence -> text.toString() }
        val textViewObservable = n_2(
            TextViewObservables.textChanges(binding!!.nicknameEdit),
            PaymentFunctionAdapter(nikeTextChange, 17),
            2
        )
        val unit = TimeUnit.MILLISECONDS
        val scheduler = RxSchedulers.DEFAULT
        // Null checks on the time unit and scheduler; a null value fails here with the given
        // message.
        io.reactivex.internal.functions.b_2.b(unit, "unit is null")
        io.reactivex.internal.functions.b_2.b(scheduler, "scheduler is null")
        val onError = io.reactivex.internal.functions.b_2.e
        val onComplete = io.reactivex.internal.functions.b_2.d
        // Nickname text changes are handled on the default scheduler and then moved to the main
        // thread before the handler runs.
        val disposable = i0_2(textViewObservable, scheduler)
            .a(UiSchedulers.mainThread())
            .subscribe(RxFunctionAdapter(MainFunctions(14), 18), onError, onComplete)
        disposables.b(disposable)

        binding!!.linkText.setOnClickListener(ProfileClickListener(this, 2))

        val userSubject = viewModel.userSubject
        // Updates from the view model are moved to the main thread because the handlers write to
        // views.
        val userObservable = SubjectWrappers.wrap(userSubject, userSubject).a(UiSchedulers.mainThread())
        val dispose0 = j(userObservable, RxFunctionAdapter(ProfileFunctions(this, 3), 22), 0).b()
        disposables.b(dispose0)

        val resultSubject = viewModel.resultSubject
        val resultObservable = SubjectAdapters.wrap(resultSubject, resultSubject).a(UiSchedulers.mainThread())
        disposables.b(j(resultObservable, ProfileCallbacks(this, 3), 0).c(ProfileCallbacks(this, 4), onError, onComplete))

        // Confirm-button clicks are a second subscriber on a button that already has a tracking
        // click listener set.
        val clicks = com.facebook.appevents.cloudbridge.c_2.f(binding!!.confirmButton)
        disposables.b(clicks.c(RxFunctionAdapter(ProfileFunctions(this, 4), 23), onError, onComplete))

        val messageSubject = viewModel.messageSubject
        val messageObservable = SubjectAdapters.wrap(messageSubject, messageSubject).a(UiSchedulers.mainThread())
        // Every message from the view model is shown as a short toast; requireContext throws if
        // the fragment is detached.
        val msg = { message: String -> Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show() }
        val dispose1 = j(messageObservable, PaymentFunctionAdapter(msg, 18), 0).b()
        disposables.b(dispose1)
    }

    companion object {

        const val DEFAULT_INDEX = 0
    }
}
