/*
 * Shows a web page in a WebView inside a fragment. onCreate reads the URL and flags from the
 * arguments that obtain writes. onViewCreated builds the view and registers three local-broadcast
 * receivers. Only when the first URL is on an app host does it turn on JavaScript and add the
 * AndroidProxy bridge, and then it loads the page. loadUrl adds user and language query parameters
 * plus channel and version headers for app hosts, and loads other URLs unchanged. bridgeFor takes
 * a page host and opens or closes the bridge callback. The layout fixer's listener is detached in
 * onPause and reattached in onResume, and onDestroyView undoes what onViewCreated set up.
 */
package net.lorrefen.freenovel.app.web

import account.AppConfig
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebView
import java.lang.ref.WeakReference
import android.webkit.WebSettings
import android.widget.FrameLayout
import androidx.activity.k0_2
import androidx.collection.ArrayMap
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.webbridge.WebAppBridge
import callbacks.WebBridgeCallback
import com.facebook.internal.r0_2
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import app.binding.WebBrowserBinding
import app.holder.WebCallbackHolder
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.widgets.StateHelper
import org.json.JSONException
import org.json.JSONObject
import app.locale.GlobalLayoutFixer

/**
 * Implements ScreenAutoTracker so the analytics SDK can read getScreenUrl and getTrackProperties
 * from this fragment.
 */
class ExternalWebFragment : BaseFragment<WebBrowserBinding>(), ScreenAutoTracker {

    /**
     * Wraps a weak reference to the WebView and is created in onViewCreated; the bridge setup
     * reads the view back through its target.
     */
    lateinit var webDelegate: WebCallbackHolder

    /**
     * Assigned only from the "url" argument in onCreate (empty string when the key is missing),
     * and read by isHelpCenter and onViewCreated, so it must be set before the view is created.
     */
    lateinit var url: String

    private var showTitleBar = false

    // 仅在启动时检查一次
    private val lazyTitleBarVisible by lazy {
        url.let { h5Url ->
            if (h5Url.contains("use_render_bar", true)) {
                h5Url[h5Url.indexOf("use_render_bar") + 15]
            } else {
                '0'
            }
        }
    }

    // 仅在启动时检查一次
    private val isHelpCenter by lazy {
        // Case-insensitive substring match on the start URL, e.g. a path containing "HelpCenter"
        // matches "helpcenter"; the result is cached after the first read.
        url.contains("help_center", true)
            || url.contains("helpcenter", true)
            || url.contains("use_render_bar", true)
    }

    /**
     * Scoped to the host activity, so it is shared with the activity and any other fragment of it
     * that uses activityViewModels.
     */
    val viewModel: ExternalWebViewModel by activityViewModels()

    /**
     * Pending file-chooser callback; onActivityResult for REQUEST_CODE_WEB delivers to it once and
     * then clears it.
     */
    var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Each receiver gets this fragment and an int code; all three are registered in onViewCreated
     * and unregistered in onDestroyView.
     */
    private val refreshReceiver = WebReceiver(this, 0)

    private val loginReceiver = WebReceiver(this, 2)

    private val purchaseReceiver = WebReceiver(this, 1)

    val extraHeaders = mutableMapOf<String, String>()

    private lateinit var globalLayoutFixer: GlobalLayoutFixer

    private var statusLayoutHelper: StateHelper? = null

    private lateinit var title: String

    var lastTitle: String? = null

    /**
     * When true, onResume loads url again on each resume.
     */
    private var resumeRefresh: Boolean = false

    /** The "AndroidProxy" object, made only when the first page is on an app host. */
    private var bridge: WebAppBridge? = null

    @SuppressLint("MissingSuperCall")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 100 reloads only on RESULT_OK; request codes not listed here are ignored.
        when (requestCode) {
            100 -> {
                if (resultCode == Activity.RESULT_OK) {
                    binding.webView.reload()
                }
            }
            REQUEST_CODE -> {
                // Forwarded to the child tagged PaymentDialogFragment; nothing happens if no such
                // child is attached.
                val dialogFragment = childFragmentManager.findFragmentByTag("PaymentDialogFragment")
                dialogFragment?.onActivityResult(requestCode, resultCode, data)
            }
            REQUEST_CODE_WEB -> {
                // Stays null on cancel or when no data comes back, and the callback still receives
                // that null.
                var results: Array<Uri>? = null
                if (data != null) {
                    val dataString = data.dataString
                    val clipData = data.clipData
                    if (clipData != null) {
                        // A multi-select of 3 items gives an array of 3 Uris in clip order.
                        results = Array(clipData.itemCount) { i ->
                            clipData.getItemAt(i).uri
                        }
                    }
                    // dataString is used only when there is no clip-data list, so a
                    // multi-select that also sets data reports every Uri.
                    if (results == null && dataString != null) {
                        results = Array(1) { Uri.parse(dataString) }
                    }
                }
                filePathCallback?.onReceiveValue(results)
                // Cleared after the single delivery so a later result cannot reach an old
                // callback.
                filePathCallback = null
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets content draw under a transparent status bar.
        activity?.let {
            it.window.decorView.systemUiVisibility = it.window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            it.window.statusBarColor = Color.TRANSPARENT
        }

        // url is assigned only here, so the fragment needs arguments such as those obtain writes
        // before its view is created.
        arguments?.let {
            url = it.getString("url", "")
            showTitleBar = it.getBoolean("show_title_bar")
            resumeRefresh = it.getBoolean("RESUME_REFRESH")
        }

        // Registered with this fragment as lifecycle owner, so the back callback is active only
        // while the fragment is started.
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            k0_2(this, 5)
        )

        var name: CharSequence = ""
        // A failed label lookup is caught and logged, which leaves name empty.
        requireContext().applicationContext?.let { ctx ->
            try {
                ctx.packageManager.apply {
                    name = getApplicationInfo(ctx.packageName, PackageManager.GET_META_DATA)
                        .loadLabel(this)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        title = name.toString()
    }

    override fun onDestroyView() {
        // The fixer's view references are dropped so it holds no views after the view is gone.
        globalLayoutFixer.childView = null
        globalLayoutFixer.rootView = null
        globalLayoutFixer.observer = null
        // Destroyed before the base teardown; no WebView call may follow this line.
        binding.webView.destroy()
        super.onDestroyView()
        // Each receiver registered in onViewCreated is unregistered here, so a recreated view
        // registers them again without duplicates.
        LocalBroadcastManager
            .getInstance(requireContext())
            .unregisterReceiver(refreshReceiver)
        LocalBroadcastManager
            .getInstance(requireContext())
            .unregisterReceiver(loginReceiver)
        LocalBroadcastManager
            .getInstance(requireContext())
            .unregisterReceiver(purchaseReceiver)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): WebBrowserBinding {
        return WebBrowserBinding.bind(inflater.inflate(R.layout.external_web_frag, container, false))
    }

    override fun onPause() {
        super.onPause()
        // ViewTreeObserver throws when used after it dies, so liveness is checked before removal.
        if (globalLayoutFixer.observer?.isAlive == true) {
            globalLayoutFixer.observer?.removeOnGlobalLayoutListener(globalLayoutFixer.listener)
        }
        binding.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        // An observer can die when the tree changes, so a fresh one is fetched from childView
        // before the listener removed in onPause is added again.
        if (globalLayoutFixer.observer?.isAlive != true) {
            globalLayoutFixer.observer = globalLayoutFixer.childView?.viewTreeObserver
        }
        globalLayoutFixer.observer?.addOnGlobalLayoutListener(globalLayoutFixer.listener)

        binding.webView.onResume()
        // Goes through loadUrl, so app-host parameters and headers are added again on each reload.
        if (resumeRefresh) {
            loadUrl(url)
        }
    }

    @SuppressLint("SetJavaScriptEnabled", "addJavascriptInterface", "NewApi", "AddJavascriptInterface")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Created first because the bridge setup below reads the WebView back through it.
        webDelegate = WebCallbackHolder(WeakReference(binding.webView))

        LocalBroadcastManager
            .getInstance(requireContext())
            .registerReceiver(refreshReceiver, IntentFilter("elritix.intent.action.ACTION_H5_REFRESH"))
        LocalBroadcastManager
            .getInstance(requireContext())
            .registerReceiver(loginReceiver, IntentFilter("elritix.intent.action.USER_LOGIN"))
        LocalBroadcastManager
            .getInstance(requireContext())
            .registerReceiver(purchaseReceiver, IntentFilter("elritix.intent.action.ACTION_H5_PURCHASE_SUCCESS"))

        val act = requireActivity()
        // Captures the activity's content frame and its first child; childView!! requires that
        // frame to have a child already, and the cast requires FrameLayout params.
        globalLayoutFixer = GlobalLayoutFixer().apply {
            visibleRect = Rect()
            val content = act.findViewById<View>(android.R.id.content) as ViewGroup
            rootView = content
            childView = content.getChildAt(0)
            layoutParams = childView!!.layoutParams as FrameLayout.LayoutParams
            listener = ViewTreeObserver.OnGlobalLayoutListener { adjustContentHeight() }
        }

        // Decided once from the start URL: a first page on another host never gets the bridge,
        // even if it later navigates to an app host.
        val currentHost = Uri.parse(url).host
        // JavaScript and the native bridge are enabled only for lorrefen.net and its subdomains;
        // any other host gets default settings and no "AndroidProxy" object, and a later page of
        // another host finds the bridge closed (bridgeFor).
        if (isAppHost(currentHost)) {
            ((webDelegate.target as WeakReference<WebView>?) ?: throw IllegalStateException("WebView is Null!!!"))
                .get()!!.settings.javaScriptEnabled = true

            binding.webView.settings.apply {
                javaScriptEnabled = true
                cacheMode = WebSettings.LOAD_DEFAULT
                displayZoomControls = false
                builtInZoomControls = false
                domStorageEnabled = true
                // Replaces the default user-agent string entirely rather than appending to it.
                userAgentString = "FreeNovelApp/Android"
                setSupportZoom(false)
                useWideViewPort = true
            }

            binding.webView.run {
                // These names are removed so that none of them stays reachable from page scripts.
                removeJavascriptInterface("searchBoxJavaBridge_")
                removeJavascriptInterface("accessibility")
                removeJavascriptInterface("accessibilityTraversal")
            }
            val callback = WebBridgeCallback(this)
            val bridgeView = ((webDelegate.target as WeakReference<WebView>?) ?: throw IllegalStateException("WebView is Null!!!")).get()!!
            // Kept in the bridge field so bridgeFor can swap its callback later.
            bridge = WebAppBridge(bridgeView.context, callback)
            // Page scripts reach it as window.AndroidProxy on pages where JavaScript runs.
            bridgeView.addJavascriptInterface(bridge!!, "AndroidProxy")
        }

        binding.header.isVisible = showTitleBar

        // Tied to the view lifecycle, not the fragment's, so it stops observing when the view is
        // destroyed.
        statusLayoutHelper = StateHelper(binding.statusLayout).apply {
            lifecycleOwner = viewLifecycleOwner
            viewLifecycleOwner.lifecycle.addObserver(this)
            setErrorState(getString(R.string.something_went_wrong), WebClickListener(this@ExternalWebFragment, 0))
        }

        binding.toolbar.inflateMenu(R.menu.web_menu)
        binding.toolbar.setOnMenuItemClickListener(WebMenuListener(this))
        binding.toolbar.setNavigationOnClickListener(WebClickListener(this, 1))

        CookieManager.getInstance().setAcceptCookie(true)
        // First-party cookies are accepted app-wide through the shared CookieManager, while this
        // WebView refuses third-party cookies.
        CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webView, false)

        binding.webView.webViewClient = r0_2(this, 1)
        binding.webView.webChromeClient = WebChromeClientImpl(this)

        // Pull-to-refresh is switched off, though a refresh listener is still attached for when it
        // gets enabled.
        binding.webRefreshLayout.isEnabled = false
        binding.webRefreshLayout.setOnRefreshListener(WebMenuListener(this))

        loadUrl(url)
    }

    /**
     * The bridge answers the page's scripts only while the WebView is on an app host: a page that
     * [started] on [host] opens or closes it, and a load about to leave for another host closes it.
     */
    fun bridgeFor(host: String?, started: Boolean) {
        // When there is no bridge, because the first page was not on an app host, both branches do
        // nothing; on an app host with started false, the current callback is kept.
        if (!isAppHost(host)) bridge?.callback = null
        else if (started) bridge?.callback = WebBridgeCallback(this)
    }

    private fun isAppHost(host: String?): Boolean {
        // A null host gives false, as for "about:blank"; lowercasing lets hosts that differ only
        // in letter case pass.
        val h = host?.lowercase() ?: return false
        // Exact match or a dot-prefixed suffix: "lorrefen.net" and "m.lorrefen.net" pass, while
        // "evilnovelfox.net" fails.
        return h == "lorrefen.net" || h.endsWith(".lorrefen.net")
    }

    fun loadUrl(url: String) {
        // A URL without a host returns early and loads nothing.
        val h5Host = Uri.parse(url).host ?: return
        if (isAppHost(h5Host)) {
            // appendQueryParameter adds to any existing query, e.g. x=1 becomes
            // x=1&user_id=<id>&lang=<language>; a URL that already has user_id gets a second one.
            val newUrl = Uri.parse(url).buildUpon()
                .appendQueryParameter("user_id", AppConfig.userId().toString())
                .appendQueryParameter("lang", AppConfig.language())
                .build()

            // These headers go only with app-host loads; other hosts get no extra headers.
            val headers: MutableMap<String, String> = ArrayMap()
            headers["X-App-Channel"] = AppConfig.APP_FC
            headers["X-App-Version"] = AppConfig.APP_VERSION

            // The analytics hook is given the same URL and headers just before the real load.
            JSHookAop.loadUrl(binding.webView, newUrl.toString(), headers)
            binding.webView.loadUrl(newUrl.toString(), headers)
        } else {
            JSHookAop.loadUrl(binding.webView, url)
            binding.webView.loadUrl(url)
        }
    }

    companion object {
        /**
         * Results for this code belong to the payment dialog and are forwarded to it in
         * onActivityResult.
         */
        const val REQUEST_CODE = 2020

        /** The fragment for url, with the arguments onCreate reads. */
        fun obtain(url: String, showTitleBar: Boolean, resumeRefresh: Boolean): ExternalWebFragment =
            ExternalWebFragment().apply {
                arguments = Bundle().apply {
                    putString("url", url)
                    putBoolean("show_title_bar", showTitleBar)
                    putBoolean("RESUME_REFRESH", resumeRefresh)
                }
            }
        /**
         * Marks file-chooser results that are delivered to filePathCallback.
         */
        const val REQUEST_CODE_WEB = 1001

        const val REQUEST_NONE = 0

        private val DEBUG_HOST_REGEX = listOf(
            ".novel-cat.com",
            ".weiyanqing.com",
            ".ledumao.com",
            ".damowang.com",
            ".lorrefen.net",
            ".paypal.com",
            ".shareitpay.in",
            ".payermax.com",
            ".dlocal.com",
            ".paypalobjects.com",
            ".recaptcha.net",
            ".com.my",
            ".boost-my.com",
            ".online-metrix.net",
            ".grab.com",
            ".gcash.com",
            ".gcsh.app",
            ".dragonpay.ph",
            ".azurewebsites.net",
            ".paymaya.com",
            ".mcpayment.net",
            ".dana.id",
            ".popnovel.net"
        )
    }

    /**
     * Help-center pages report the fixed name "help_center"; every other page reports this class's
     * canonical name.
     */
    override fun getScreenUrl(): String =
        if (isHelpCenter) "help_center" else ExternalWebFragment::class.java.canonicalName

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject? {
        val jsonObject = JSONObject()
        // The key is the literal "$title", escaped so Kotlin does not read it as a string
        // template.
        jsonObject.put("\$title", if (isHelpCenter) "help_center" else "h5")
        return jsonObject
    }
}
