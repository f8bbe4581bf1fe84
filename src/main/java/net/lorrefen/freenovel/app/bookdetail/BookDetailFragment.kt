/*
 * Shows one book's detail page: cover and metadata, a comment strip, a recommendation grid and a
 * side drawer with the chapter catalog. onAttach reads the book id from the arguments, and the
 * lazily created view models are keyed on that id. onViewCreated wires the views and click
 * streams, then ensureSubscribe subscribes to the view models' subjects on the main thread, and
 * their emissions drive setupBook, showComments, showRecommend, showBookExtension, showCatalog and
 * setupBookError. Screens started through activityLauncher reload the detail data when they return
 * RESULT_OK, while onActivityResult handles request codes 665 to 667 together with the pending
 * flags.
 */
package net.lorrefen.freenovel.app.bookdetail

import app.discount.ArgumentViewModelFactory
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.SdkUtils
import net.lorrefen.freenovel.app.bookdetail.index.CatalogAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.material.appbar.AppBarLayout
import com.jakewharton.rxbinding3.view.clicks
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.elritix.domain.model.Book
import app.model.BookExtension
import app.model.CommentPagination
import app.model.Recommend
import com.xm.analytics.EventTracker
import databinding.BookDetailFragBinding
import resource.ApiError
import resource.LoadEmpty
import resource.LoadSuccess
import resource.LoadingState2
import app.model.Chapter
import resource.Resource
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import listener.BookActionListener
import net.lorrefen.freenovel.BaseBindingFragment
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.bookdetail.index.BookChaptersViewModel
import net.lorrefen.freenovel.app.bookdetail.topfans.TopFansActivity
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderActivityNew
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.widgets.StateHelper
import org.json.JSONObject
import span.SpanTouchHelper
import span.TouchableSpan

/**
 * Acts as the BookActionListener through trackEvent and refresh, and gives ScreenAutoTracker the
 * fixed screen url and title "details".
 */
class BookDetailFragment : BaseBindingFragment<BookDetailFragBinding>(), BookActionListener, ScreenAutoTracker {

    /**
     * Created on first use and kept for the whole fragment instance rather than one view, so the
     * same set collects the subscriptions of every view created on this instance.
     */
    private val disposables by lazy { CompositeDisposable() }

    var pendingIndex: Int = 0
    /**
     * Null until the first detailSubject emission. setupBook uses null to spot the first load, and
     * trackEvent and the top-fans intents fall back to 0 or "" while it is null.
     */
    var book: Book? = null
    /**
     * Read only when request 666 returns OK: it is reset and the options dialog is then offered
     * behind a login check.
     */
    var pendingReload: Boolean = false
    /**
     * Read only when request 667 returns OK: it is reset and the reader is then opened from the
     * start behind a login check.
     */
    var pendingRefresh: Boolean = false
    private lateinit var mStateHelper: StateHelper
    lateinit var catalogStateHelper: StateHelper
    /**
     * Empty until onAttach. Every view model factory parses it with toIntOrNull and falls back to
     * 0, so a missing or non-numeric id such as "abc" becomes book 0. The lazy view models must
     * therefore not be touched before onAttach.
     */
    var bookId: String = ""
    /**
     * Read only when request 666 returns OK; it decides between the options dialog and the
     * top-fans screen.
     */
    var pendingGiftCheck: Boolean = false
    /**
     * Scoped to this fragment through ViewModelProvider, so a recreated view gets the same
     * instance and its subjects.
     */
    val detailViewModel by lazy {
        ViewModelProvider(this, ArgumentViewModelFactory(bookId.toIntOrNull() ?: 0, 2))[BookDetailViewModel::class.java]
    }
    val extraViewModel by lazy {
        ViewModelProvider(this, BookDetailExtraViewModel.Factory(bookId.toIntOrNull() ?: 0))[BookDetailExtraViewModel::class.java]
    }
    /**
     * Supplies the cache store that holds the "show_library_tips" flag read in onViewCreated.
     */
    private val tipViewModel by viewModels<BookDetailInfoViewModel> { BookDetailInfoViewModel.Factory() }
    private val catalogViewModel by viewModels<BookChaptersViewModel> {
        BookChaptersViewModel.Factory(bookId.toIntOrNull() ?: 0)
    }
    private val reviewViewModel by lazy {
        ViewModelProvider(this, BookDetailReviewViewModel.Factory())[BookDetailReviewViewModel::class.java]
    }

    val recommendAdapter by lazy { BookDetailAdapter() }

    val commentAdapter by lazy { BookDetailCommentAdapter() }

    /**
     * Uses requireContext, so it may only be created while the fragment is attached; onViewCreated
     * is the first place that touches it.
     */
    private val catalogAdapter by lazy { CatalogAdapter(requireContext(), ArrayList()) }
    /**
     * Mirrors the favorite flag of the last BookExtension. The library button calls addToLibrary
     * only while it is false.
     */
    var inLibrary: Boolean = false

    /**
     * Every selection in the dialog is tracked as action 22. The issue callback sends the chosen
     * reason for this book, with chapter 0, and ignores both the result and any error.
     */
    fun showOptionsDialog() {
        BookDetailOptionsDialog().apply {
            onItemSelected = { trackEvent(22, "") }
            // the chosen reason reports the book (v1/report.book_content)
            issueCallback = { reason -> config.AppConfig.bookApi().reportBookContent(bookId.toIntOrNull() ?: 0, 0, reason).subscribe({}, {}) }
        }.show(parentFragmentManager, null)
    }

    private val sourcePage by lazy { arguments?.getString("source_page") ?: "" }
    /**
     * Holds the cover url argument. It serves as the cover's shared-element transition name and as
     * the image drawn before the detail data arrives.
     */
    private val transitionName by lazy { arguments?.getString("extra_book_cover_url") ?: "" }
    /**
     * Registered as a field initializer, so it is in place before the fragment starts, as the
     * result API requires. An OK result from the reader, the comment list or the top-fans screen
     * reloads the detail data.
     */
    val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            detailViewModel.loadData()
        }
    }

    /**
     * The reader gets the index and chapter id as given. The read button passes 0 and "", and a
     * catalog tap passes the row position and the row id.
     */
    fun openReader(index: Int, chapterId: String) {
        activityLauncher.launch(
            ReaderActivityNew.createIntent(
                requireContext(),
                "details",
                bookId.toIntOrNull() ?: 0,
                index,
                chapterId
            )
        )
    }

    /** The book's comment list at [position]; the book's author sees it as its author. */
    fun openComments(position: Int) {
        // The flag passed on is true only when this value and the signed-in user id are both
        // non-zero and equal, so a zero on either side never counts as a match.
        val authorId = detailViewModel.pendingCount
        activityLauncher.launch(
            net.lorrefen.freenovel.app.comment.BookCommentListActivity.createReaderIntent(
                requireContext(), bookId, position,
                authorId != 0 && config.AppConfig.userId() != 0 && authorId == config.AppConfig.userId(), "details"
            )
        )
    }

    override fun getScreenUrl(): String {
        return "details"
    }

    override fun getTrackProperties(): JSONObject {
        return JSONObject().apply {
            put("\$title", "details")
        }
    }

    /**
     * Before the book has loaded, the chapter count is 0 and the section argument is the string
     * "null", because toString is called on a null Int?.
     */
    override fun trackEvent(action: Int, value: String) {
        EventTracker.trackBookAction(
            book?.chapterCount ?: 0,
            action,
            bookId,
            book?.sectionId.toString(),
            value
        )
    }

    /**
     * Handles results of screens started with request codes rather than through activityLauncher,
     * such as the login check for writing a comment (665). Only RESULT_OK results are acted on.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                665 -> {
                    // The shown comments are dropped first, so the strip empties until the
                    // reloaded page arrives through shareSubject.
                    commentAdapter.data.clear()
                    commentAdapter.notifyDataSetChanged()
                    detailViewModel.loadComments()
                }
                666 -> {
                    detailViewModel.loadData()
                    // The pending flags are cleared before use, so each deferred action runs at
                    // most once per set.
                    if (pendingReload) {
                        pendingReload = false
                        BaseFragment.checkLogin(this, action = { showOptionsDialog() })
                    }
                    if (pendingGiftCheck) {
                        pendingGiftCheck = false
                        // When the gift text still shows the empty description, the options dialog
                        // is offered instead of the top-fans screen. Both branches return, so
                        // nothing after them runs.
                        if (binding.giftFansText.text.contains(getString(R.string.book_detail_gift_empty_des))) {
                            BaseFragment.checkLogin(this, action = { showOptionsDialog() })
                            return
                        }
                        activityLauncher.launch(
                            TopFansActivity.createIntent(
                                requireContext(),
                                bookId,
                                book?.sectionId?.toString() ?: "",
                                book?.chapterCount ?: 0
                            )
                        )
                        return
                    }
                }
                667 -> {
                    if (pendingRefresh) {
                        pendingRefresh = false
                        BaseFragment.checkLogin(this, action = { openReader(0, "") })
                    }
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Read here, before any lazy view model is created, so the factories get the real id.
        bookId = arguments?.getString("book_id") ?: ""
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the view-bound subscriptions in this set are disposed; the set is cleared rather
        // than disposed, so a second onViewCreated on the same instance can add to it again.
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume. The score that observeScore then emits triggers loadComments in
        // ensureSubscribe, so comments refresh as well.
        reviewViewModel.loadScore(bookId.toIntOrNull() ?: 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            activity?.run {
                window.attributes.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
        }

        // Logged once per view creation with the raw book id string.
        SdkUtils.mFbLogger.logEvent(
            "fb_mobile_content_view",
            1.0,
            Bundle().apply {
                putString("fb_content_type", "product")
                putString("fb_content_id", bookId)
                putString("fb_currency", "USD")
            }
        )

        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        binding.toolbar.inflateMenu(R.menu.book_detail_menu)
        binding.toolbar.setOnMenuItemClickListener {
            showOptionsDialog()
            true
        }
        binding.collapsingToolbar.setExpandedTitleColor(Color.TRANSPARENT)
        binding.collapsingToolbar.setCollapsedTitleTextColor(Color.BLACK)
        // The alpha is 1 + offset / range, and the offset runs from 0 down to -range. With a range
        // of 300 and an offset of -150 the title is at 0.5. A zero range keeps it at 1 instead of
        // dividing by zero.
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val range = appBarLayout.totalScrollRange
            binding.bookTitle.alpha = if (range == 0) 1f else 1f + verticalOffset.toFloat() / range
        })
        binding.appBar.setExpanded(true)
        // The cover url passed in is shown at once, so the shared-element transition has an image
        // before setupBook loads the real cover.
        if (transitionName.isNotEmpty() && !transitionName.isNullOrBlank()) {
            binding.bookCover.transitionName = transitionName
            Glide.with(this)
                .load(transitionName)
                .transition(DrawableTransitionOptions().crossFade())
                .apply(RequestOptions.placeholderOf(R.drawable.place_holder_cover).error(R.drawable.default_cover))
                .into(binding.bookCover)
        }
        // Locking the drawer closed stops swipe gestures, so only the catalog buttons open it by
        // calling openDrawer.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        binding.recommendList.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.recommendList.adapter = recommendAdapter
        binding.recommendList.isNestedScrollingEnabled = false
        binding.libraryButton.isEnabled = true
        binding.catalogList.adapter = catalogAdapter
        binding.recommendList.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // Only book rows are tracked, with the book's name. The title row is not a
                // BookDetailHeaderItem and returns here.
                val item = adapter.getItem(position) as? BookDetailHeaderItem ?: return
                trackEvent(3, item.data.name)
            }
        })

        binding.bookIntro.setToggleListener {
            trackEvent(14, "")
        }

        mStateHelper = StateHelper(binding.statusLayout).apply {
            setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            // Retrying after an error reloads the whole detail.
            setErrorState(getString(R.string.something_went_wrong)) { detailViewModel.loadData() }
        }

        // The tip shows unless the stored flag is false; a missing flag counts as true.
        binding.libraryTips.visibility =
            if (tipViewModel.repository.store.cacheStore.getBoolean("show_library_tips", true)) View.VISIBLE else View.GONE
        binding.commentList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.commentList.adapter = commentAdapter
        binding.commentList.isNestedScrollingEnabled = false
        // Any child view click in a comment row reloads the comment page.
        commentAdapter.setOnItemChildClickListener { _, _, _ -> detailViewModel.loadComments() }
        commentAdapter.setOnItemClickListener { _, _, position -> trackEvent(8, ""); openComments(position) }

        val tip = getString(R.string.book_detail_content_tip_not_origin)
        val suffix = getString(R.string.report_issue_button)
        // The clickable part runs from the last occurrence of the button text to the end of the
        // tip. When the text is absent, lastIndexOf gives -1 and coerceAtLeast turns it into 0, so
        // the whole tip becomes clickable.
        val index = tip.lastIndexOf(suffix).coerceAtLeast(0)
        val originTip = SpannableString(tip)
        originTip.setSpan(
            object : TouchableSpan(Color.parseColor("#30000000"), Color.parseColor("#FFC79E63")) {
                override fun onClick(widget: View) {
                    showOptionsDialog()
                }
            },
            index, tip.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.contentTip.text = originTip
        val contentTipTouch = SpanTouchHelper(binding.contentTip)
        // The helper takes the text view's touches and passes them to its TouchableSpan.
        binding.contentTip.setOnTouchListener(contentTipTouch::onTouch)
        // The catalog drawer gets its own copy of the tip with its own span object and touch
        // helper.
        val catalogTip = SpannableString(tip)
        catalogTip.setSpan(
            object : TouchableSpan(Color.parseColor("#30000000"), Color.parseColor("#FFC79E63")) {
                override fun onClick(widget: View) {
                    showOptionsDialog()
                }
            },
            index, tip.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.catalogTip.text = catalogTip
        val catalogTipTouch = SpanTouchHelper(binding.catalogTip)
        binding.catalogTip.setOnTouchListener(catalogTipTouch::onTouch)

        catalogStateHelper = StateHelper(binding.catalogStatusLayout).apply {
            setEmptyState(R.drawable.img_list_empty_state, getString(R.string.reader_empty_text_catalog_is_empty))
            // Retrying after an error only emits on the catalog's retry subject; the detail data
            // is not reloaded.
            setErrorState(getString(R.string.error_content_common)) { catalogViewModel.retrySubject.onNext(Unit) }
        }

        disposables.add(binding.readButton.clicks().subscribe { openReader(0, "") })
        disposables.add(binding.rewardEntry.clicks().subscribe { showOptionsDialog() })
        disposables.add(binding.rewardBadge.clicks().subscribe { showOptionsDialog() })
        // Taps do nothing while the book is in the library. The icon and inLibrary change only
        // when the next BookExtension arrives through scoreSubject.
        disposables.add(binding.libraryButton.clicks().subscribe {
            if (!inLibrary) {
                detailViewModel.addToLibrary()
            }
        })
        // The empty listener makes the bar clickable, so taps on its background stop there.
        binding.bottomBar.setOnClickListener { }
        disposables.add(
            Observable.merge(binding.bookIntro.clicks(), binding.introMore.clicks())
                .subscribe { binding.bookIntro.toggle() }
        )
        // throttleFirst lets one tap through per 500 ms. loadCatalog asks for chapters only while
        // the drawer list is empty.
        disposables.add(
            binding.catalogEntry.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe { loadCatalog(); binding.drawerLayout.openDrawer(GravityCompat.END) }
        )
        disposables.add(
            binding.latestChapter.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe { loadCatalog(); binding.drawerLayout.openDrawer(GravityCompat.END) }
        )
        // Opens the top-fans screen directly, without the empty-gift check used for request 666.
        disposables.add(
            binding.giftFansText.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe {
                    activityLauncher.launch(
                        TopFansActivity.createIntent(
                            requireContext(),
                            bookId,
                            book?.sectionId?.toString() ?: "",
                            book?.chapterCount ?: 0
                        )
                    )
                }
        )
        disposables.add(
            binding.topFansEntry.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe { trackEvent(9, "") }
        )
        disposables.add(
            binding.voteEntry.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe { trackEvent(10, "") }
        )
        // Opens the comment list at position 0.
        disposables.add(binding.commentMore.clicks().subscribe { trackEvent(11, ""); openComments(0) })
        disposables.add(binding.commentInput.root.clicks().subscribe { trackEvent(13, "") })
        disposables.add(
            binding.writeCommentButton.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe {
                    trackEvent(16, "")
                    // The login check carries request code 665. The dialog shows once the user is
                    // signed in, and an OK result for 665 later refreshes the comment strip.
                    BaseFragment.checkLogin(this, 665) { CommentEditDialogFragment.newInstance(bookId.toIntOrNull() ?: 0, "details").show(childFragmentManager, "CommentDialogFragment") }
                }
        )
        // The list position is passed as the chapter index, with the row's id (CatalogAdapter.getItemId: the tapped chapter's id), which the reader opens.
        binding.catalogList.setOnItemClickListener { _, _, position, id ->
            binding.drawerLayout.closeDrawers()
            openReader(position, id.toString())
        }

        // Called last, after the views, adapters and state helpers exist, because the handlers
        // write to them as soon as a subject emits.
        ensureSubscribe()

        // Close the catalog drawer before leaving the page.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (binding.drawerLayout.isDrawerOpen(GravityCompat.END)) {
                binding.drawerLayout.closeDrawer(GravityCompat.END)
            } else {
                // Disabling the callback before dispatching again lets the next handler or the
                // activity process the same back press. Otherwise this callback would catch it
                // again.
                isEnabled = false
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    /**
     * Each subject is hidden, moved to the main thread and bound to one view handler. The
     * subscriptions added through disposables.add are cleared in onDestroyView.
     */
    private fun ensureSubscribe() {
        addDisposables(
            reviewViewModel.commentSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { commentAdapter.notifyDataSetChanged() }
                .subscribe()
        )
        // Each score emission reloads the comments.
        addDisposables(
            reviewViewModel.observeScore()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { detailViewModel.loadComments() }
                .subscribe()
        )
        // Each reading emission switches the page status to content.
        addDisposables(
            detailViewModel.readingSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { mStateHelper.showContent() }
                .subscribe()
        )

        val book = detailViewModel.detailSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::setupBook)
        disposables.add(book)
        val comment = detailViewModel.shareSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { showComments(it as Resource<*>) }
        disposables.add(comment)
        val recommend = detailViewModel.bookSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::showRecommend)
        disposables.add(recommend)
        val bookExtension = detailViewModel.scoreSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::showBookExtension)
        disposables.add(bookExtension)
        // The catalog's state stream is cast to a BehaviorSubject of Resource, the same subject
        // that loadCatalog pushes the loading state into.
        disposables.add(
            (catalogViewModel.errorSubject as io.reactivex.subjects.BehaviorSubject<Resource<*>>).hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::showCatalog)
        )
        val bookError = detailViewModel.bookErrorSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::setupBookError)
        disposables.add(bookError)

        disposables.add(
            extraViewModel.subject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { binding.libraryTips.visibility = View.GONE }
        )
        // Each notice emission reloads the whole detail.
        disposables.add(
            detailViewModel.noticeSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { detailViewModel.loadData() }
                .subscribe()
        )
        // At most one catalog redraw per second; other update emissions inside that window are
        // dropped.
        disposables.add(
            detailViewModel.updateSubject.hide()
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { catalogAdapter.notifyDataSetChanged() }
                .subscribe()
        )
        // Each event emission reloads the comments.
        disposables.add(
            detailViewModel.eventSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { detailViewModel.loadComments() }
                .subscribe()
        )
    }

    /** The drawer's chapters are asked for when it opens while still empty (loading shows first). */
    private fun loadCatalog() {
        // A list that already has chapters is kept as it is. Otherwise the loading state is pushed
        // first, so the drawer shows progress before the request is made.
        if (catalogAdapter.items.isNotEmpty()) return
        catalogViewModel.errorSubject.onNext(Resource<Any>(LoadingState2))
        catalogViewModel.retrySubject.onNext(true)
    }

    /** The drawer's chapter list follows the chapters' load state, as the index page's list does. */
    private fun showCatalog(it: Resource<*>) {
        when (it.status) {
            LoadingState2 -> catalogStateHelper.showLoading()
            // A success with null data changes nothing, and an empty list shows the empty state.
            LoadSuccess -> (it.data as List<Chapter>?)?.let { chapters ->
                if (chapters.isEmpty()) catalogStateHelper.showEmpty() else {
                    catalogStateHelper.showContent()
                    // Clearing before adding replaces the list instead of appending a second copy.
                    catalogAdapter.items.clear()
                    catalogAdapter.items.addAll(chapters)
                    catalogAdapter.notifyDataSetChanged()
                }
            }
            is ApiError -> catalogStateHelper.showError()
            else -> {}
        }
    }

    private fun showBookExtension(it: BookExtension) {
        // A book already in the library also hides the library tip.
        if (it.favorite) {
            binding.libraryTips.visibility = View.GONE
            binding.libraryButton.setImageResource(R.drawable.ic_book_detail_library_added)
            inLibrary = true
        } else {
            binding.libraryButton.setImageResource(R.drawable.ic_book_detail_library_to_add)
            inLibrary = false
        }
    }

    override fun refresh() {
        detailViewModel.loadData()
    }

    /**
     * The layout is inflated without attaching it; the container only supplies layout parameters.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): BookDetailFragBinding {
        return BookDetailFragBinding.bind(inflater.inflate(R.layout.book_detail_frag, container, false))
    }

    private fun setupBook(it: Book) {
        // Only the first load of the book is reported as a page view.
        if (book == null) {
            val properties = JSONObject()
            properties.put("source_page", sourcePage)
            properties.put("book_id", bookId)
            properties.put("book_status", it.status.toString())
            properties.put("is_preview_page", false)
            properties.put("is_reader_cover", false)
            EventTracker.sensorsApi?.track("view_book_details", properties)
        }

        book = it
        binding.bookCover.visibility = View.VISIBLE
        binding.bottomBar.visibility = View.VISIBLE
        binding.collapsingToolbar.title = it.name
        binding.bookTitle.text = it.name
        binding.bookAuthor.text = it.authorName


        Glide.with(this)
            .load(it.cover?.vert)
            .transition(DrawableTransitionOptions().crossFade())
            .apply(RequestOptions.placeholderOf(R.drawable.place_holder_cover).error(R.drawable.default_cover))
            .into(binding.bookCover)
        // The score is shown with one decimal, such as 4.25 as "4.3", and hidden when it is 0 or
        // below.
        binding.bookScore.text = String.format("%.1f", it.score)
        binding.bookScore.visibility = if (it.score > 0) View.VISIBLE else View.GONE
        binding.chapterInfo.text = String.format(getString(R.string.detail_complete_and_chapter), it.chapterCount)
        // Status 2 shows the finished label and hides ongoingTip. Any other status shows the
        // publishing label and the ongoing tip.
        if (it.status == 2) {
            binding.bookStatus.text = getString(R.string.book_finished_briefness)
        } else {
            binding.bookStatus.text = getString(R.string.book_publishing_briefness)
        }
        // An empty intro is replaced by the "no intro" text.
        binding.bookIntro.text = it.intro.ifEmpty { getString(R.string.detail_no_intro) }
        binding.bookLabelGroup.visibility = View.VISIBLE
        binding.bookLabel.text = it.label
        mStateHelper.showContent()
        if (it.ageClass.isNotEmpty()) {
            binding.ageIcon.visibility = View.VISIBLE
            binding.ageText.visibility = View.VISIBLE
            // Any age class other than the three listed gets the 18 icon, so "16+" is drawn with
            // it, while the text still shows "16+".
            binding.ageIcon.setImageResource(when (it.ageClass) {
                "10+" -> R.drawable.ic_age_class_10
                "13+" -> R.drawable.ic_age_class_13
                "17+" -> R.drawable.ic_age_class_17
                else -> R.drawable.ic_age_class_18
            })
            binding.ageText.text = String.format(getString(R.string.book_detail_age), it.ageClass)
        } else {
            binding.ageIcon.visibility = View.GONE
            binding.ageText.visibility = View.GONE
        }
        binding.ongoingTip.visibility = if (it.status != 2) View.VISIBLE else View.GONE
    }

    /**
     * Hiding the cover and the bottom bar removes the read and library actions while no book is
     * shown.
     */
    private fun setupBookError(it: Any) {
        mStateHelper.showError()
        binding.bookCover.visibility = View.GONE
        binding.bottomBar.visibility = View.GONE
    }

    private fun showRecommend(it: Recommend) {
        // Each recommended item is cast to Book and wrapped in a header item whose click is
        // tracked in onViewCreated.
        val recommendList = it.data.map { book -> BookDetailHeaderItem().apply { data = book as Book } }
        // Each emission replaces the grid with a title row and its books. An empty list leaves
        // the grid as it was.
        if (it.data.isNotEmpty()) {
            val list = arrayListOf<MultiItemEntity>(
                BookDetailTitleItem(
                    resources.getString(R.string.recommend_for_you_like)
                )
            )
            list.addAll(recommendList)
            recommendAdapter.setNewData(list)
            binding.recommendList.visibility = View.VISIBLE
        }
    }

    private fun showComments(it: Resource<*>) {
        // The payload is cast before the status check, so it may be null for states other than
        // success.
        val data = it.data as CommentPagination?
        when (it.status) {
            LoadSuccess -> {
                binding.commentGroup.visibility = View.VISIBLE
                binding.commentTitle.isEnabled = true
                binding.commentList.visibility = View.VISIBLE
                binding.commentEmpty.visibility = View.GONE
                binding.commentTitle.text =
                    String.format(getString(R.string.comments), data?.total)
                // The new page replaces the adapter's data rather than being appended.
                commentAdapter.setNewData(data?.data as List<app.model.Comment>?)
            }

            is ApiError -> {
                // An error hides the whole comment section, including the empty view.
                binding.commentGroup.visibility = View.GONE
                binding.commentList.visibility = View.GONE
                binding.commentEmpty.visibility = View.GONE
            }

            // An empty result keeps the section visible with the empty view, and the title becomes
            // a disabled prompt to write a comment.
            LoadEmpty -> {
                binding.commentGroup.visibility = View.VISIBLE
                binding.commentTitle.isEnabled = false
                binding.commentList.visibility = View.VISIBLE
                binding.commentEmpty.visibility = View.VISIBLE
                binding.commentTitle.text = getString(R.string.write_your_comment)
            }

            else -> {
            }
        }
    }

    companion object {
        /** Read where other classes start; it holds no state. */
        const val CLASS_ID = 0
        /** Read where the action handlers start; it holds no state. */
        const val defaultValue = 0

        /**
         * The three argument keys set here are the ones read by onAttach and the lazy sourcePage
         * and transitionName fields.
         */
        fun newInstance(bookId: String, coverUrl: String, sourcePage: String) = BookDetailFragment().apply {
            arguments = Bundle().apply {
                putString("book_id", bookId)
                putString("extra_book_cover_url", coverUrl)
                putString("source_page", sourcePage)
            }
        }
    }
}
