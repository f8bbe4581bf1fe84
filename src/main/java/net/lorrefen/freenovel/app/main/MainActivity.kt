package net.lorrefen.freenovel.app.main

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.account.ViewModelFactory
import app.binding.MainHomeBinding
import app.model.BookAndExtension
import com.ashokvarma.bottomnavigation.BottomNavigationBar
import com.ashokvarma.bottomnavigation.BottomNavigationItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import navigation.LinkNavigator
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderActivityNew

/**
 * The main screen: the four bottom tabs (0 Library, 1 Featured, 2 Ranking, 3 Mine), each a
 * fragment kept under its tag in main_home_container, and the continue-reading card above them.
 * It also takes the app's home and navigation intents (open.page.HOME,
 * freenovelapp://navigator/<tab>).
 */
class MainActivity : AppCompatActivity(), OnNavigationViewControl {
    lateinit var mBinding: MainHomeBinding

    /** Fragment tags of the tabs, in tab order. */
    val tabPages = listOf("LibraryFragment", "FeaturedFragment", "RankingFragment", "MineFragment")

    /** Set when the history card is hidden for a tab switch rather than dismissed. */
    var isTabSwitching = false

    /** The signed-in user's last read book, for the continue-reading card. */
    var continueReadState: BookAndExtension? = null

    /** The main screen's view model, shared with the tab pages (ViewModelFactory 21, as MainInvoker kind 2 makes it). */
    val viewModel: MainViewModel by lazy { ViewModelProvider(this, ViewModelFactory(21))[MainViewModel::class.java] }
    private var lastRead: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = MainHomeBinding.bind(layoutInflater.inflate(R.layout.main_home, null))
        setContentView(mBinding.root)
        // The app's start queues its background works (the shelf pull, the popup acts' fetch, the config).
        sendBroadcast(Intent(this, app.receiver.WorkerScheduleReceiver::class.java))
        mBinding.historyLayout.root.visibility = View.GONE
        val current = savedInstanceState?.getInt("main_tab", DEFAULT_INDEX) ?: DEFAULT_INDEX
        mBinding.navigation
            .addItem(BottomNavigationItem(R.drawable.main_tab_icon, R.string.main_tab_library))
            .addItem(BottomNavigationItem(R.drawable.main_tab_icon, R.string.main_tab_featured))
            .addItem(BottomNavigationItem(R.drawable.main_tab_icon, R.string.main_tab_ranking))
            .addItem(BottomNavigationItem(R.drawable.main_tab_icon, R.string.main_tab_mine))
            .setFirstSelectedPosition(current)
            .initialise()
        mBinding.navigation.setTabSelectedListener(object : BottomNavigationBar.SimpleOnTabSelectedListener() {
            override fun onTabSelected(position: Int) = showTab(position)
        })
        showTab(current)
        // The user's last read book (MainViewModel.bookSubject) goes to the card, as VersionCheckAction
        // kind 0 does; a tap on the card reads on where reading stopped.
        lastRead = viewModel.bookSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe {
            continueReadState = it as BookAndExtension
            updateContinueReadCard()
        }
        mBinding.historyLayout.root.setOnClickListener {
            continueReadState?.let { ReaderActivityNew.start(this, it.book.id, it.extension.chapterId, "main") }
        }
        handleIntent(intent)
    }

    override fun onDestroy() {
        lastRead?.dispose()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("main_tab", mBinding.navigation.currentSelectedPosition)
    }

    private fun handleIntent(intent: Intent?) {
        if (intent == null) return
        if (intent.getBooleanExtra("exit_app", false)) {
            finish()
            return
        }
        val uri = intent.data ?: return
        // A navigator link naming a tab selects it; any other link goes on to its own screen.
        if (uri.scheme == "freenovelapp" && uri.host == "navigator") {
            when (uri.path?.trim('/')) {
                "home" -> showTab(DEFAULT_INDEX)
                "library" -> showTab(0)
                "featured" -> showTab(1)
                "ranking" -> showTab(2)
                "mine" -> showTab(3)
                else -> handleDeepLink(uri, intent.getStringExtra("source") ?: "main")
            }
        } else {
            handleDeepLink(uri, intent.getStringExtra("source") ?: "main")
        }
    }

    fun handleDeepLink(uri: Uri, source: String) {
        LinkNavigator().navigate(this, uri.toString(), source)
    }

    fun selectFeaturedTab() = showTab(1)

    /** Shows the continue-reading card for continueReadState, or hides it when there is none. */
    fun updateContinueReadCard() {
        val state = continueReadState
        val card = mBinding.historyLayout
        if (state == null) {
            card.root.visibility = View.GONE
            return
        }
        card.bookName.text = state.book.name
        card.bookChapter.text = state.extension.chapterTitle
        card.root.visibility = View.VISIBLE
    }

    /** Selects the tab and shows its fragment, reusing the one already kept under its tag. */
    override fun hideBottomNav() {
        mBinding.navigation.visibility = View.GONE
    }

    override fun showBottomNav() {
        mBinding.navigation.visibility = View.VISIBLE
    }

    fun showTab(index: Int) {
        mBinding.navigation.selectTab(index, false)
        val tag = tabPages[index]
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        val fragment = manager.findFragmentByTag(tag) ?: tabFragment(index)
        if (fragment != null) {
            transaction.replace(R.id.main_home_container, fragment, tag)
        } else {
            manager.findFragmentById(R.id.main_home_container)?.let { transaction.remove(it) }
        }
        transaction.commit()
    }

    /** A new fragment for the tab, or null while its class is not in the build (the tab stays empty). */
    private fun tabFragment(index: Int): Fragment? = try {
        supportFragmentManager.fragmentFactory.instantiate(classLoader, TAB_FRAGMENTS[index])
    } catch (e: Fragment.InstantiationException) {
        null
    }

    companion object {
        /** The tab the main screen opens on: Featured. */
        const val DEFAULT_INDEX = 1

        private val TAB_FRAGMENTS = listOf(
            "net.lorrefen.freenovel.app.library.LibraryFragment",
            "net.lorrefen.freenovel.app.featured.FeaturedFragment",
            "net.lorrefen.freenovel.app.ranking.RankingFragment",
            "net.lorrefen.freenovel.app.mine.MineFragment",
        )

        /** Closes the app: clears the task down to the main screen, which then finishes. */
        @JvmStatic
        fun exitApp(context: Context) {
            context.startActivity(
                Intent(context, MainActivity::class.java)
                    .putExtra("exit_app", true)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            )
        }
    }
}
