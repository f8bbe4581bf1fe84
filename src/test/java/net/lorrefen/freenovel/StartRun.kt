package net.lorrefen.freenovel

import android.app.Activity
import backend.Backend
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Drives the app under Robolectric the way a device would: starts the launcher activity from the
 * launcher intent, then each activity the app starts in turn (explicit or resolved from the
 * manifest's intent filters), until the app rests.
 */
class StartRun {
    val opened = mutableListOf<ActivityController<out Activity>>()
    val current: Activity get() = opened.last().get()

    fun launch(maxSeconds: Int = 20): Activity {
        // The app signs in as a guest as it starts: its stand-in serves it.
        backend
        val app = RuntimeEnvironment.getApplication()
        // What is thrown on any thread of this run and reaches its uncaught handler is a crash on a device (checkNoCrash);
        // an earlier test's app failing on its own closed files (its WorkManager database) is not this run's.
        crashes.clear()
        val dataDir = app.dataDir.path
        Thread.setDefaultUncaughtExceptionHandler { t, e ->
            if (generateSequence(e) { it.cause }.none { m -> m.message.orEmpty().let { "/robolectric-" in it && dataDir !in it } }) crashes += e
            System.err.println("Exception in thread \"${t.name}\""); e.printStackTrace()
        }
        // The app runs in its default process, as on a device (WorkManager runs work only there).
        app.applicationInfo.processName = app.packageName
        org.robolectric.shadows.ShadowApplication.setProcessName(app.packageName)
        // A launch is a fresh process: WorkManager is made for this application (its singleton would stay bound to an earlier test's).
        androidx.work.impl.WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        androidx.work.impl.WorkManagerImpl.setDelegate(null)
        androidx.work.WorkManager.initialize(app, (app as androidx.work.Configuration.Provider).workManagerConfiguration)
        // Local broadcasts of a fresh process reach only its own screens, not those an earlier test left open.
        androidx.localbroadcastmanager.content.LocalBroadcastManager::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
        freshAppConfig()
        // A fresh process has no chapter comment data cached for the reader (ChapterCache).
        cache.ChapterCache.comments.clear()
        // The store made as this application started holds the API client made before the reset: made anew on it.
        config.AppConfig.init(app)
        // So is the ads' config cache (FreeNovelApp's), on AppConfig's new ad API and database.
        group.mix.ad.manager.MixAdManager.adConfigCache = ralsavio.RalsaVioRepository(storage.StoreHolder.store)
        // The analytics id the application's start kept in the cache (through EventTracker's listener) stays there, as MMKV keeps it.
        com.xm.analytics.EventTracker.identifyListener?.invoke(com.sensorsdata.analytics.android.sdk.SensorsDataAPI.sharedInstance().anonymousId)
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        open(intent)
        // The app's timers run on real time; the main looper's clock is moved on with it (the
        // splash posts its navigation delayed) until, past the launcher, nothing more starts.
        val end = System.currentTimeMillis() + maxSeconds * 1000L
        var quietSince = System.currentTimeMillis()
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            agreeToPrivacy()
            val next = opened.asReversed().firstNotNullOfOrNull { shadowOf(it.get()).nextStartedActivity }
                ?: shadowOf(app).nextStartedActivity
            if (next != null) {
                open(next)
                quietSince = System.currentTimeMillis()
            } else if (opened.size > 1 && !current.isFinishing && System.currentTimeMillis() - quietSince > 1000) {
                // Past the launcher and nothing new for a second: the app rests.
                break
            } else {
                Thread.sleep(50)
            }
        }
        // A fresh install first signs in as a guest (the splash queues UuidLoginWorker): the app rests once it is signed in,
        // and its shelf pulled (the main screen queues BookshelfPullWorker, which fills a new user's empty shelf, InitBookshelfWorker).
        val work = androidx.work.WorkManager.getInstance(app)
        waitFor("the guest sign-in", 40) {
            work.getWorkInfosForUniqueWork("UuidLoginWorker").get().all { it.state.isFinished } && config.AppConfig.userId() > 0 &&
                listOf("BookshelfPullWorker", "InitBookshelfWorker").all { name -> work.getWorkInfosForUniqueWork(name).get().all { it.state.isFinished } }
        }
        return current
    }

    /** From the start, signed in as [email] (or as the guest): the Mine tab's settings row opens the settings screen. */
    fun openSettings(email: String? = null, password: String = ""): Activity {
        val main = launch() as net.lorrefen.freenovel.app.main.MainActivity
        email?.let { signIn(it, password) }
        main.showTab(3)
        waitFor("the Mine tab's settings row") { main.findViewById<View?>(R.id.setting) != null }
        click(main.findViewById<View>(R.id.setting))
        return openNext(main)
    }

    /** From the start, as the guest: the settings' sign-in row opens the sign-in screen. */
    fun openSignIn(): Activity {
        val settings = openSettings()
        waitFor("the sign-in row") { settings.findViewById<View?>(R.id.btn_login) != null }
        click(settings.findViewById<View>(R.id.btn_login))
        return openNext(settings)
    }

    /** From [main], book [bookId]'s detail page (once it shows [title], and [onDetail] ran on it) opens the reader with its read button: the reader's fragment, once it has the chapter's pages. */
    fun openReader(main: Activity, bookId: String, title: String, onDetail: (net.lorrefen.freenovel.app.bookdetail.BookDetailFragment) -> Unit = {}): net.lorrefen.freenovel.app.reader.new_refactor.ReaderFragmentNew {
        net.lorrefen.freenovel.app.bookdetail.BookDetailActivity.start(main, bookId, "search")
        val detail = openNext(main) as FragmentActivity
        val book = detail.supportFragmentManager.fragments.filterIsInstance<net.lorrefen.freenovel.app.bookdetail.BookDetailFragment>().single()
        waitFor("the book") { title in visibleTexts(book.requireView()) }
        onDetail(book)
        click(book.binding.readButton)
        val fragment = (openNext(detail) as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<net.lorrefen.freenovel.app.reader.new_refactor.ReaderFragmentNew>().single()
        waitFor("the chapter's pages") { fragment.pageAdapter().pages.any { it is net.lorrefen.freenovel.app.reader.new_refactor.PageDataItem } }
        return fragment
    }

    /** From the start, signed in as [email]: settings -> account, the account settings screen. */
    fun openAccountSettings(email: String, password: String): Activity {
        val settings = openSettings(email, password)
        waitFor("the account row") { settings.findViewById<View?>(R.id.account_settings)?.isShown == true }
        click(settings.findViewById<View>(R.id.account_settings))
        return openNext(settings)
    }

    /** From the start, the featured tab's first shown section "more" (of the section showing [section], if named) tapped: the screen it opens. */
    fun openSectionMore(section: String? = null): Activity {
        val main = launch() as net.lorrefen.freenovel.app.main.MainActivity
        val featured = main.supportFragmentManager.findFragmentByTag("FeaturedFragment") as net.lorrefen.freenovel.app.featured.FeaturedFragment
        waitForTexts({ featured.view }, "Salt and Starlight")
        val list = featured.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.home_page_list)
        // The "more" is a drawn label, not a text view.
        fun more(): View? = (0 until list.childCount).map(list::getChildAt).filter { section == null || findText(it, section) != null }
            .mapNotNull { it.findViewById<View>(R.id.store_item_title_more) }.firstOrNull { it.isShown }
        waitFor("the section's more") { list.scrollBy(0, 100); more() != null }
        click(more()!!)
        return openNext(main)
    }

    /** Taps "agree" on the splash's privacy agreement when it shows, as a first-time user does. */
    private fun agreeToPrivacy() {
        val activity = current as? FragmentActivity ?: return
        val id = activity.resources.getIdentifier("privacy_agree", "id", activity.packageName)
        fun dialogs(manager: FragmentManager): List<DialogFragment> =
            manager.fragments.flatMap { (if (it is DialogFragment) listOf(it) else emptyList()) + dialogs(it.childFragmentManager) }
        for (dialog in dialogs(activity.supportFragmentManager)) {
            if (dialog.dialog?.isShowing == true) dialog.dialog?.findViewById<View>(id)?.let(::click)
        }
    }

    /** Opens the activity that [from] started last, as the system would resolve its intent. */
    fun openNext(from: Activity): Activity {
        open(shadowOf(from).nextStartedActivity!!)
        return current
    }

    private fun open(intent: Intent) {
        val app = RuntimeEnvironment.getApplication()
        val info = app.packageManager.resolveActivity(intent, 0)
            ?: error("no activity of the app takes $intent")
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(info.activityInfo.name) as Class<Activity>
        opened += Robolectric.buildActivity(type, intent).setup()
    }

    companion object {
        /**
         * The backend stand-in for the test run: the app keeps the first base URL it reads
         * (AppConfig.apiClient), so it is started once, on the port that URL names when that is free.
         */
        val backend: Backend get() = started.also { System.setProperty("freenovel.api.url", it.baseUrl()) }

        // Another test class may have pointed the URL at its own stand-in since: backend points it back here.
        private val started: Backend by lazy {
            val port = System.getProperty("freenovel.api.url")?.let { java.net.URI(it).port }?.takeIf { it > 0 } ?: 0
            (runCatching { Backend.start(port) }.getOrNull() ?: Backend.start(0))
                .also { System.setProperty("freenovel.api.url", it.baseUrl()) }
        }

        private val initializers = mutableMapOf<String, Any?>()

        /**
         * A launch is a fresh process: AppConfig's parts made once per process (API client and its token,
         * the repositories on the store) and the ad manager's are made anew on this app's store, not kept
         * from an earlier test's.
         */
        private fun freshAppConfig() {
            val unset = Class.forName("kotlin.UNINITIALIZED_VALUE").getField("INSTANCE").get(null)
            // The MMKV stand-in's stores live in memory, as a process keeps them.
            (com.tencent.mmkv.MMKV::class.java.getDeclaredField("STORES").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
            val owners = listOf(config.AppConfig::class.java, group.mix.ad.manager.MixAdManager::class.java)
            for (f in owners.flatMap { it.declaredFields.toList() }.filter { Lazy::class.java.isAssignableFrom(it.type) }) {
                val lazy = f.apply { isAccessible = true }.get(null) ?: continue
                val init = lazy.javaClass.getDeclaredField("initializer").apply { isAccessible = true }
                val value = lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }
                if (value.get(lazy) === unset) initializers[f.name] = init.get(lazy)
                else if (f.name in initializers) { init.set(lazy, initializers[f.name]); value.set(lazy, unset) }
                // The API client is made as the first application starts, before any launch: made anew on the current URL.
                else if (f.name == "apiClient\$delegate") value.set(lazy, com.elritix.data.network.ApiClient())
            }
        }

        private val crashes: MutableList<Throwable> = java.util.Collections.synchronizedList(mutableListOf())

        /** Fails with what was thrown on a thread since the launch (the waits check it as they idle). */
        fun checkNoCrash() {
            synchronized(crashes) { crashes.firstOrNull()?.also { crashes.clear() } }?.let { throw AssertionError("thrown on a thread: $it", it) }
        }

        /** Idles the main looper with short sleeps until done() holds or the time is up. */
        fun waitFor(seconds: Int, done: () -> Boolean) {
            val end = System.currentTimeMillis() + seconds * 1000L
            while (System.currentTimeMillis() < end && !done()) {
                checkNoCrash()
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
            checkNoCrash()
        }

        /** Idles the main looper until [done] holds; fails naming [what] when [seconds] pass first. */
        fun waitFor(what: String, seconds: Int = 15, done: () -> Boolean) {
            val end = System.currentTimeMillis() + seconds * 1000L
            while (!done()) {
                checkNoCrash()
                if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
                Thread.sleep(50)
            }
            checkNoCrash()
        }

        /** Signs out as the settings' sign-out does (AppConfig.logout), off the main thread: the API client that keeps the token is shared with the tests that follow. */
        fun signOut() {
            var failure: Throwable? = null
            Thread { try { config.AppConfig.logout() } catch (e: Throwable) { failure = e } }.apply { start(); join() }
            failure?.let { throw it }
        }

        /** The code the backend stand-in mails to [email] (it prints it) as [send] asks for it. */
        fun mailedCode(email: String, send: () -> Unit): String {
            val out = System.out
            val printed = java.io.ByteArrayOutputStream()
            System.setOut(java.io.PrintStream(printed, true))
            try {
                send()
                waitFor("the mailed code") { "email code for $email is" in printed.toString() }
            } finally {
                System.setOut(out)
            }
            return Regex("email code for $email is (\\d+)").find(printed.toString())!!.groupValues[1]
        }

        /** Types the mailed [code] in an e-mail form's code step, then [password] in its password step. */
        fun typeCodeAndPassword(verify: app.binding.VerifyCodeBinding, setPwd: app.binding.PasswordSetBinding, code: String, password: String) {
            waitFor("the code step") { verify.root.visibility == View.VISIBLE }
            verify.editEmailCode.setText(code)
            click(verify.btnContinue)
            waitFor("the password step") { setPwd.root.visibility == View.VISIBLE }
            setPwd.editPwd.setText(password)
            click(setPwd.btnComplete)
        }

        /** Signs in by e-mail as the login screen does (BookApi.loginWithEmail, then AuthCallback stores the user), off the main thread. */
        fun signIn(email: String, password: String) {
            var failure: Throwable? = null
            Thread {
                try {
                    val api = config.AppConfig.dataStore().remoteApi.b as lj.BookApi
                    app.repository.AuthCallback(config.AppConfig.accountAuthService(), 3)
                        .invoke(api.loginWithEmail(com.elritix.data.network.request.AuthEmailModel(email, null, password)).blockingGet())
                } catch (e: Throwable) { failure = e }
            }.apply { start(); join() }
            failure?.let { throw it }
            waitFor(10) { config.AppConfig.currentUser()?.email == email }
        }

        /** Idles the main looper until [view] shows all of [texts] (the app's requests run off it). */
        fun waitForTexts(view: () -> View?, vararg texts: String): List<String> {
            val end = System.currentTimeMillis() + 15_000
            var shown = emptyList<String>()
            while (System.currentTimeMillis() < end) {
                checkNoCrash()
                shadowOf(Looper.getMainLooper()).idle()
                shown = view()?.let { visibleTexts(it) } ?: emptyList()
                if (texts.all(shown::contains)) return shown.also { checkNoCrash() }
                Thread.sleep(50)
            }
            throw AssertionError("${texts.toList()} not shown; shown: $shown")
        }

        /** The first text view under [root] showing [text]. */
        fun findText(root: View, text: String): TextView? = if (root is TextView && root.text.toString() == text) root
            else (root as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findText(g.getChildAt(it), text) } }

        /** Taps the row showing [text], as a finger on its text would. */
        fun tap(root: View, text: String): Unit = clickableShowing(root, text).let { click(it) }

        /** The view that takes a tap on the text [text] under [root]: the text's first ancestor with a click listener. */
        private fun clickableShowing(root: View, text: String): View {
            var v: View? = findText(root, text)
            while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
            return v!!
        }

        /**
         * Taps [view] as a finger does: the down and up go through its window (its root view) at the view's centre,
         * to whatever the window hands them. A view with no size, or not shown, can't be tapped.
         */
        fun click(view: View): Unit = inSight(view).let { fingerAtCentre(it) }

        /**
         * [view] as a finger finds it: a frame passes first (the views are laid out, as they are before a finger can tap what was
         * just shown), then what holds it scrolls it onto the screen. A view with no size, or not shown, can't be touched.
         */
        private fun inSight(view: View): View {
            frame()
            if (!view.isShown || view.width == 0 || view.height == 0) throw AssertionError("no finger can tap $view: ${view.width}x${view.height}, shown ${view.isShown}")
            scrollToSee(view)
            return view
        }

        /** Taps [view] through its window as the screen stands, with no frame first: for a tap from within the app's own callback. */
        fun tapAsShown(view: View) = fingerAtCentre(view, idle = false)

        /** A finger at the centre of what shows of [view] in its window (a turned or clipped view's too); [long] and [idle] as [fingerAt]'s. */
        private fun fingerAtCentre(view: View, long: Boolean = false, idle: Boolean = true) {
            val shown = android.graphics.Rect()
            if (!view.getGlobalVisibleRect(shown)) throw AssertionError("no finger can reach $view: nothing of it shows")
            fingerAt(view.rootView, shown.exactCenterX(), shown.exactCenterY(), if (long) android.view.ViewConfiguration.getLongPressTimeout() + 100L else 0, idle)
        }

        /** Closes the menu that the reader opens with, by a tap on the page's mask as a user does, so the page itself takes the next touches. */
        fun closeReaderMenu(fragment: net.lorrefen.freenovel.app.reader.new_refactor.ReaderFragmentNew) {
            waitFor(3) { fragment.binding.topPanel.isShown && fragment.binding.maskView.height > 0 }
            if (!fragment.binding.topPanel.isShown) return
            // The mask shows between the menu's top bar and its bottom panel: the finger lands there.
            fun topOf(v: View) = IntArray(2).also(v::getLocationInWindow)[1]
            val between = (topOf(fragment.binding.topPanel) + fragment.binding.topPanel.height + topOf(fragment.binding.readerBottomPanel)) / 2f
            touchAt(fragment.binding.maskView, fragment.binding.maskView.width / 2f, between - topOf(fragment.binding.maskView))
            waitFor("the reader's menu closed") { !fragment.binding.topPanel.isShown && !fragment.binding.maskView.isShown }
        }

        /** Taps away the guide that the library lays over the screen as it first opens (a dimmed mask, a tap a step), as a user does. */
        fun tapGuideAway(activity: Activity) {
            val content = activity.findViewById<ViewGroup>(android.R.id.content)
            fun guide() = (0 until content.childCount).map(content::getChildAt).lastOrNull { it.javaClass == android.widget.FrameLayout::class.java && it.hasOnClickListeners() }
            waitFor(1) { guide() != null }
            while (guide() != null) click(guide()!!)
        }

        /** Scrolls what holds [view] until it is on the screen, as a user does before tapping it. */
        private fun scrollToSee(view: View) {
            view.requestRectangleOnScreen(android.graphics.Rect(0, 0, view.width, view.height), true)
            frame()
        }

        /** A frame passes, as one does before a finger can touch what was just shown. */
        private fun frame() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))

        /**
         * A finger's down and up at ([x], [y]) of the window whose root view is [root]; [holdMs]: held that long before it lifts;
         * [idle]: the main looper then runs what the touch posted (not from within the app's own callback).
         */
        private fun fingerAt(root: View, x: Float, y: Float, holdMs: Long = 0, idle: Boolean = true) {
            val down = android.os.SystemClock.uptimeMillis()
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
            if (holdMs > 0) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(holdMs))
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis() + if (holdMs > 0) 0 else 50, android.view.MotionEvent.ACTION_UP, x, y, 0))
            if (idle) shadowOf(Looper.getMainLooper()).idle()
        }

        /** Touches (down, up) the row showing [text], through its window; [long]: held past the long-press time. */
        fun touch(root: View, text: String, long: Boolean = false): Unit = inSight(findText(root, text)!!).let { fingerAtCentre(it, long) }

        /** A finger at ([x], [y]) of [view] (its own coordinates), through its window; [holdMs]: held that long before it lifts. */
        fun touchAt(view: View, x: Float, y: Float, holdMs: Long = 0) {
            frame()
            val at = IntArray(2).also(view::getLocationInWindow)
            fingerAt(view.rootView, at[0] + x, at[1] + y, holdMs)
        }

        /**
         * A finger's pull down [view], through its window: from near its top, 300 pixels down in steps, then up. The screen is then
         * drawn frame by frame for a second, as a device draws it, with the framework's own view animations (Robolectric's stand-in
         * for them ends an animation without telling its view, so a refresh spinner would never report that it is in place).
         */
        fun pull(view: View) {
            frame()
            val at = IntArray(2).also(view::getLocationInWindow)
            val x = at[0] + view.width / 2f
            val y = at[1] + 20f
            val root = view.rootView
            val t = android.os.SystemClock.uptimeMillis()
            org.robolectric.shadows.ShadowView.setUseRealViewAnimations(true)
            try {
                root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
                for (step in 1..15) root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + step * 16, android.view.MotionEvent.ACTION_MOVE, x, y + step * 20, 0))
                root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 16 * 16, android.view.MotionEvent.ACTION_UP, x, y + 300, 0))
                repeat(60) {
                    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
                    drawFrame(root)
                }
            } finally {
                org.robolectric.shadows.ShadowView.setUseRealViewAnimations(false)
            }
        }

        /** Draws the window of [view] once, as a device draws a frame: what moves as it is drawn (a drawer sliding in) moves on. */
        fun drawFrame(view: View) {
            val root = view.rootView
            // The frame's drawing time, as the view root sets it before each frame it draws.
            val attachInfo = View::class.java.getDeclaredField("mAttachInfo").apply { isAccessible = true }.get(root)
            attachInfo.javaClass.getDeclaredField("mDrawingTime").apply { isAccessible = true }.setLong(attachInfo, android.os.SystemClock.uptimeMillis())
            root.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(root.width, root.height, android.graphics.Bitmap.Config.ARGB_8888)))
        }

        /** Taps row [position] of [list] with a finger's down and up through the list's window. */
        fun tapRow(list: androidx.recyclerview.widget.RecyclerView, position: Int): Unit = rowAt(list, position).let { click(it) }

        private fun rowAt(list: androidx.recyclerview.widget.RecyclerView, position: Int): View {
            waitFor("row $position laid out") { list.layoutManager?.findViewByPosition(position) != null }
            return list.layoutManager!!.findViewByPosition(position)!!
        }

        /** The dialogs shown over [activity], oldest first: not those of the screens behind it. */
        fun dialogsOf(activity: Activity) = org.robolectric.shadows.ShadowDialog.getShownDialogs()
            .filter { dialog -> generateSequence(dialog.context) { (it as? android.content.ContextWrapper)?.baseContext }.any { it === activity } }

        /** The texts the view tree shows, in drawing order. */
        fun visibleTexts(root: View): List<String> {
            val out = mutableListOf<String>()
            fun walk(v: View) {
                if (!v.isShown) return
                if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
                if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
            }
            walk(root)
            return out
        }
    }
}

