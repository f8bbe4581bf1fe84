/*
 * Account-tab fragment that builds its view from view-model streams and click streams.
 * onViewCreated sets up the two motion-menu lists and subscribes to twelve view clicks and five
 * subjects, keeping every subscription in the shared disposables. onDestroyView clears them.
 * onResume fires the view-model refresh triggers and requests the badge. It also reloads the
 * motion menus: the menu request ends in MineActionHandler action 0, which pushes the list into
 * stateObservable, and the subscription made in onViewCreated hands it to MineObserver. setUpUser
 * fills the header whenever profileObservable emits a User. onResume resets the header to
 * signed-out placeholders when there is no positive user id.
 */
package net.lorrefen.freenovel.app.mine

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.o_2
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import lj.BookApi
import com.bumptech.glide.Glide
import com.bumptech.glide.request.f_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.appevents.cloudbridge.c_2
import com.google.android.material.imageview.ShapeableImageView
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import config.AppConfig
import app.binding.AccountCenterBinding
import app.dispatch.DispatchingConsumer
import app.dispatch.ErrorHandler
import group.deny.platform_google.payment.FunctionAdapter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.ConsumerSingleObserver
import java.util.concurrent.TimeUnit
import app.loading.LoadingDialog
import model.MotionMenu
import model.User
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.library.LambdaAdapter
import net.lorrefen.freenovel.app.main.MainViewModel
import org.json.JSONObject
import schedulers.SchedulerProvider
import streams.SubjectHelper
import app.repository.ModelMapper4
import com.bumptech.glide.request.RequestOptions

class MineFragment : BaseFragment<AccountCenterBinding>(), ScreenAutoTracker {

    /**
     * Created in onViewCreated and dismissed in onDestroyView, so the view lifecycle always sets
     * it before it is read.
     */
    private lateinit var mLoadingDialog: LoadingDialog
    /**
     * Built on first access by invoking MineMenuAction with code 0 and casting the result. A
     * different result type throws here.
     */
    val viewModel: MineViewModel by lazy { MineMenuAction(this, 0)() as MineViewModel }
    /**
     * Same lazy pattern with code 1, cast to MainViewModel. This supplies the badge request and
     * badgeSubject.
     */
    private val mainViewModel: MainViewModel by lazy { MineMenuAction(this, 1)() as MainViewModel }
    /**
     * Seven entries. Indexes 0, 1 and 5 hold a transparent system drawable instead of a menu icon.
     */
    val menuIcons = arrayOf(
        android.R.drawable.screen_background_light_transparent,
        android.R.drawable.screen_background_light_transparent,
        R.drawable.ic_user_info_line,
        R.drawable.ic_user_info_google,
        R.drawable.ic_user_info_facebook,
        android.R.drawable.screen_background_light_transparent,
        R.drawable.ic_user_info_email
    )

    /**
     * Upper and lower lists get separate adapter instances, so each list holds its own rows and
     * click listener.
     */
    val motionMenuAdapter by lazy {
        MotionMenuAdapter()
    }

    val motionMenuDownAdapter by lazy {
        MotionMenuAdapter()
    }

    /**
     * clear() disposes every subscription but leaves the CompositeDisposable usable. This lets the
     * next onViewCreated add to it again, which dispose() would not allow.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
        mLoadingDialog.dismiss()
    }

    override fun onResume() {
        super.onResume()
        val refreshModel = viewModel
        // Pushes 1 into both triggers on every resume, so their subscribers run again each time
        // the tab comes back.
        refreshModel.userRefreshTrigger.onNext(1)
        refreshModel.accountRefreshTrigger.onNext(1)
        // The badge counts (the messages badge) are fetched anew each time the tab shows.
        mainViewModel.requestUserBadge()

        // Reload the motion menus, replacing any request still in flight
        val menuModel = viewModel
        // Removing the old request from the CompositeDisposable also disposes it. After two quick
        // resumes, only the second result reaches stateObservable, and a late first response
        // cannot overwrite it.
        val menuDisposables = menuModel.disposables
        val previousRequest = menuModel.motionMenuRequest
        if (previousRequest != null) {
            menuDisposables.remove(previousRequest)
        }
        // Field b is cast to BookApi. If it holds another type, this throws before any request
        // starts.
        val motionMenus = (menuModel.repository.store.remoteApi.b as BookApi).getUserCenterMotionMenu()
        // The mapped Single goes through ModelMapper4, then a DispatchingConsumer wrapping
        // ErrorHandler, then the MineActionHandler action 0 adapter. The final f() yields the
        // observer that owns the request.
        val mappedMenus = io.reactivex.internal.operators.single.f_2(
            motionMenus,
            ModelMapper4(22),
            2
        )
        val handledMenus = io.reactivex.internal.operators.single.f_2(
            mappedMenus,
            DispatchingConsumer(ErrorHandler(1), 2),
            1
        )
        val menuRequest = io.reactivex.internal.operators.single.e_2(
            handledMenus,
            LambdaAdapter(MineActionHandler(menuModel, 0), 7),
            1
        ).f()
        // The observer is kept so the next onResume can find and remove it. The cast throws if f()
        // returns another observer type.
        menuModel.motionMenuRequest = menuRequest as ConsumerSingleObserver<*>
        menuDisposables.add(menuRequest)

        // With a positive user id, the header is left to setUpUser. Only an id of 0 or below gets
        // the placeholders below.
        if (AppConfig.getUserId() > 0) return
        binding.accountCenterHeaderId.text = "-- --"
        // The default avatar is the load source, the placeholder and the g() image, so the header
        // never shows a blank image.
        Glide.with(this)
            .load(R.drawable.ic_mine_default_user_avatar)
            .apply(
                (((RequestOptions.placeholderOf(R.drawable.ic_mine_default_user_avatar) as f_2)
                    .g(R.drawable.ic_mine_default_user_avatar) as f_2)
                    .j() as f_2)
                    .f()
            )
            .into(binding.accountCenterHeaderAvatar)
        binding.accountCenterHeaderNick.text = getString(R.string.login_to)
        // Re-enables the lottery entry for the signed-out header.
        binding.accountCenterLottery.isEnabled = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created before any click stream or subject subscription that MineObserver may use.
        mLoadingDialog = LoadingDialog(requireContext()).apply {
            text = getString(R.string.loading_message)
        }

        binding.motionMenuUp.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = motionMenuAdapter
        }
        // Listener codes: 1 is the upper list, 2 the lower list and 0 the recommend banner.
        motionMenuAdapter.setOnItemClickListener(MineItemClickListener(this, 1))

        binding.motionMenuDown.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = motionMenuDownAdapter
        }
        motionMenuDownAdapter.setOnItemClickListener(MineItemClickListener(this, 2))

        // ON_ERROR_MISSING sends an error to RxJava's global error handler. A failure ends only
        // the stream it occurs in.
        val onError = Functions.ON_ERROR_MISSING
        val onComplete = Functions.EMPTY_ACTION

        // Each click stream goes through f(300 ms) before a MineObserver whose code selects the
        // action for that view.
        val lotteryClicks = c_2.clicks(binding.accountCenterLottery)
            .f(300L, TimeUnit.MILLISECONDS)
            .subscribe(LambdaAdapter(MineObserver(this, 2), 20), onError, onComplete)

        binding.mineRecommendBanner.setOnItemClickListener(MineItemClickListener(this, 0))

        val profileRootClicks = c_2.clicks(binding.headerView)
            .f(300L, TimeUnit.MILLISECONDS)
            .subscribe(LambdaAdapter(MineObserver(this, 10), 24), onError, onComplete)

        val exchangeToRemoveAdsClicks = c_2.clicks(binding.exchangeToRemoveAds)
            .f(300L, TimeUnit.MILLISECONDS)
            .subscribe(LambdaAdapter(MineObserver(this, 11), 25), onError, onComplete)

        val pointsStoreClicks = c_2.clicks(binding.pointsStore)
            .f(300L, TimeUnit.MILLISECONDS)
            .subscribe(LambdaAdapter(MineObserver(this, 12), 26), onError, onComplete)

        val messageClicks = c_2.clicks(binding.message)
            .f(300L, TimeUnit.MILLISECONDS)
            .subscribe(LambdaAdapter(MineObserver(this, 13), 15), onError, onComplete)

        val shareClicks = c_2.clicks(binding.share)
            .f(300L, TimeUnit.MILLISECONDS)
            .subscribe(LambdaAdapter(MineObserver(this, 3), 16), onError, onComplete)

        val helpCenterClicks = c_2.clicks(binding.helpCenter)
            .f(300L, TimeUnit.MILLISECONDS)
            .subscribe(LambdaAdapter(MineObserver(this, 4), 17), onError, onComplete)

        val settingClicks = c_2.clicks(binding.setting)
            .f(300L, TimeUnit.MILLISECONDS)
            .subscribe(LambdaAdapter(MineObserver(this, 5), 18), onError, onComplete)

        val ratingClicks = c_2.clicks(binding.rating)
            .f(300L, TimeUnit.MILLISECONDS)
            .subscribe(LambdaAdapter(MineObserver(this, 6), 19), onError, onComplete)

        val onlineSupportClicks = c_2.clicks(binding.onlineSupport)
            .f(300L, TimeUnit.MILLISECONDS)
            .subscribe(LambdaAdapter(MineObserver(this, 7), 21), onError, onComplete)

        val coinsClicks = c_2.clicks(binding.coins)
            .f(300L, TimeUnit.MILLISECONDS)
            .subscribe(LambdaAdapter(MineObserver(this, 8), 22), onError, onComplete)
        val pointsClicks = c_2.clicks(binding.points)
            .f(300L, TimeUnit.MILLISECONDS)
            .subscribe(LambdaAdapter(MineObserver(this, 9), 23), onError, onComplete)

        // All twelve click subscriptions are added here, so onDestroyView clears them along with
        // the subject subscriptions.
        disposables.addAll(
            lotteryClicks,
            profileRootClicks,
            exchangeToRemoveAdsClicks,
            pointsStoreClicks,
            coinsClicks,
            pointsClicks,
            messageClicks,
            shareClicks,
            helpCenterClicks,
            settingClicks,
            ratingClicks,
            onlineSupportClicks
        )

        // Each subject is wrapped by SubjectHelper.asObservable and passed through a with
        // SchedulerProvider.mainThread() before its handler touches views.
        val profileObservable = viewModel.profileObservable
        disposables.add(
            SubjectHelper.asObservable(profileObservable, profileObservable)
                .a(SchedulerProvider.mainThread())
                .subscribe(FunctionAdapter({ setUpUser(it as User) }, 16), onError, onComplete)
        )

        // Badge values from mainViewModel go to MineObserver code 14.
        val badgeSubject = mainViewModel.badgeSubject
        disposables.add(
            SubjectHelper.asObservable(badgeSubject, badgeSubject)
                .a(SchedulerProvider.mainThread())
                .subscribe(LambdaAdapter(MineObserver(this, 14), 27), onError, onComplete)
        )

        // Receives the User that MineActionHandler action 3 pushes.
        val refreshObservable = viewModel.refreshObservable
        disposables.add(
            SubjectHelper.asObservable(refreshObservable, refreshObservable)
                .a(SchedulerProvider.mainThread())
                .subscribe(LambdaAdapter(MineObserver(this, 15), 12), onError, onComplete)
        )

        // Receives the ActOperationList that MineActionHandler action 2 pushes, handled by
        // MineObserver code 0.
        val errorSubject = viewModel.errorSubject
        disposables.add(
            SubjectHelper.asObservable(errorSubject, errorSubject)
                .a(SchedulerProvider.mainThread())
                .subscribe(LambdaAdapter(MineObserver(this, 0), 13), onError, onComplete)
        )

        // Receives the motion-menu list from the onResume request, handled by MineObserver code 1.
        val stateObservable = viewModel.stateObservable
        disposables.add(
            SubjectHelper.asObservable(stateObservable, stateObservable)
                .a(SchedulerProvider.mainThread())
                .subscribe(LambdaAdapter(MineObserver(this, 1), 14), onError, onComplete)
        )
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): AccountCenterBinding {
        return AccountCenterBinding.inflate(inflater, container, false)
    }

    /**
     * Does nothing without a positive user id. The signed-out header is set only in onResume.
     */
    private fun setUpUser(user: User) {

        if (AppConfig.getUserId() > 0) {
            Glide.with(this)
                .load(user.avatar)
                .apply(
                    (((RequestOptions.placeholderOf(R.drawable.ic_mine_default_user_avatar) as f_2)
                        .g(R.drawable.ic_mine_default_user_avatar) as f_2)
                        .j() as f_2)
                        .f()
                )
                .into(binding.accountCenterHeaderAvatar)
            // Falls back to the login prompt when not signed in or when the nick is empty. For
            // example, a signed-in user with nick "" still sees login_to.
            binding.accountCenterHeaderNick.text = if (!AppConfig.isSignedIn()) {
                getString(R.string.login_to)
            } else {
                user.nick.ifEmpty { getString(R.string.login_to) }
            }

            // Both values are formatted with the same account_center_values string.
            binding.pointsValue.text = getString(R.string.account_center_values, user.score)
            binding.coinsValue.text = getString(R.string.account_center_values, user.level)

            // VIP users get no check-in dot, and all others see it.
            if (user.isVip) {
                binding.checkInDot.visibility = View.GONE
            } else {
                binding.checkInDot.visibility = View.VISIBLE
            }

            if (user.isVip) {
                binding.vipDescription.text = getString(R.string.mine_vip_desc)
            } else {
                binding.vipDescription.text = getString(R.string.mine_join_vip_desc)
            }
        }
    }

    /** Runs a menu's action once a user is signed in (BaseFragment.runWhenLoggedIn), for MineObserver. */
    fun runMenuAction(action: () -> Any) = runWhenLoggedIn { action() }

    /**
     * Screen name reported through ScreenAutoTracker.
     */
    override fun getScreenUrl(): String {
        return "mine"
    }

    /**
     * Track properties hold a single "$title" key set to "mine".
     */
    override fun getTrackProperties(): JSONObject {
        return o_2.jsonObjectOf("\$title", "mine")
    }

    /**
     * Binds one MotionMenu per row of user_center_motion_menu_item, and the row's look follows
     * showType.
     */
    class MotionMenuAdapter :
        BaseQuickAdapter<MotionMenu, BaseViewHolder>(R.layout.user_center_motion_menu_item) {
        override fun convert(helper: BaseViewHolder, item: MotionMenu) {
            val color = item.showColor
            val type = item.showType
            val menuIcon = helper.getView<ImageView>(R.id.motion_menu_icon)
            val redDot = helper.getView<ImageView>(R.id.motion_menu_red_dot)
            val messageBg = helper.getView<ShapeableImageView>(R.id.motion_menu_message_text_bg)
            Glide.with(menuIcon)
                    .load(item.icon)
                    .into(menuIcon)
            // Type 1 shows only the red dot, types 2 and 3 show the message text and its
            // background, and other types show neither. The divider hides on the last row: with 5
            // items, position 4 has no line.
            helper.setText(R.id.motion_menu_title, item.title)
                .setVisible(R.id.motion_menu_message_text, type == 2 || type == 3)
                .setVisible(R.id.motion_menu_message_text_bg, type == 2 || type == 3)
                .setVisible(R.id.motion_menu_red_dot, type == 1)
                    .setText(R.id.motion_menu_message_text, item.showValue)
                    .setVisible(R.id.line, itemCount - 1 != helper.layoutPosition)

            // An empty color keeps the layout's default background. Color.parseColor throws
            // IllegalArgumentException on an unparsable string.
            if (color.isNotEmpty()) {
                // For example, type 1 with "#FF0000" tints the red dot, while a type 0 row ignores
                // its color.
                when (type) {
                    1 -> {
                        redDot.setBackgroundColor(Color.parseColor(color))
                    }
                    2, 3 -> {
                        messageBg.setBackgroundColor(Color.parseColor(color))
                    }
                }
            }
        }

    }

    companion object {

        const val DEFAULT_TYPE = 0
    }
}
