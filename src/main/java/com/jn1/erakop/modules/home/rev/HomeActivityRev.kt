/*
 * Shows the signed-in member's meeting invitations as a paged timeline list with month-year
 * section headers, and adds search, filtering, pull-to-refresh, a navigation drawer and logout.
 * The activity is the view side of HomeContractRev: onViewReady builds the views and a
 * HomePresenterRev, asks it for the first page, and the list is then filled through the overridden
 * show and error methods. Two page counters, _page and filterRapat.page, are reset together with
 * adapter.clear() and removal of the section decoration whenever a new listing starts (refresh,
 * search or new filter). While the activity is started, EventBus delivers new filters and
 * read-status changes for single rows.
 */
package com.jn1.erakop.modules.home.rev

import android.annotation.SuppressLint
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.support.constraint.ConstraintLayout
import android.support.design.widget.NavigationView
import android.support.design.widget.Snackbar
import android.support.v4.content.ContextCompat
import android.support.v4.view.GravityCompat
import android.support.v4.widget.DrawerLayout
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.app.ActionBar
import android.support.v7.app.ActionBarDrawerToggle
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.util.Log
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import butterknife.ButterKnife

import com.bumptech.glide.Glide
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.iid.FirebaseInstanceId
import com.jn1.erakop.R
import com.jn1.erakop.base.BaseActivitykt
import com.jn1.erakop.config.AppController
import com.jn1.erakop.modules.home.filter.BottomSheetFilter
import com.jn1.erakop.modules.home.filter.FilterRapat
import com.jn1.erakop.modules.inboxNotification.InboxActivityRev
import com.jn1.erakop.modules.login.LoginActivity
import com.jn1.erakop.retrofit.DisposeableManager
import com.jn1.erakop.retrofit.Service
import com.jn1.erakop.retrofit.responseModel.RapatResponse
import com.jn1.erakop.utils.DateUtil
import com.jn1.erakop.utils.EndlessRecyclerViewScrollListener
import com.jn1.erakop.utils.ImageUtil
import com.jn1.erakop.utils.eventBus.ReadUndangan
import com.jn1.erakop.utils.fonts.FontCache

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import java.util.HashMap
import java.util.Objects

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import xyz.sangcomz.stickytimelineview.RecyclerSectionItemDecoration
import xyz.sangcomz.stickytimelineview.TimeLineRecyclerView
import xyz.sangcomz.stickytimelineview.model.SectionInfo

class HomeActivityRev : BaseActivitykt(), HomeContractRev.View {

    private var TAG = HomeActivityRev::class.java.simpleName

    private val LOADER_DATAPUBLIC = 1
    private lateinit var layoutsBG: ConstraintLayout
    private lateinit var adapter: HomeAdapterRev
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var rvListRapat: TimeLineRecyclerView
    private lateinit var etSearchText : EditText
    private lateinit var ibFilter: TextView
    private lateinit var presenter: HomePresenterRev
    private lateinit var drawerToggle: ActionBarDrawerToggle
    private lateinit var disposeableManager: DisposeableManager
    /**
     * Member id read once from the session in onViewReady. It is used for searches, logout-free
     * requests and every fresh FilterRapat.
     */
    private lateinit var idAnggota: String
    private lateinit var progressDialog: ProgressDialog
    private lateinit var viewHome: LinearLayout
    private lateinit var viewNotFound: LinearLayout
    /**
     * Current filter for the member's meetings. Its own page field is advanced by showData, and
     * the whole object is replaced by refreshData and by onFilteredEvent.
     */
    private lateinit var filterRapat: FilterRapat
    private lateinit var tvNotFound: TextView
    private lateinit var homeProgress: ProgressBar

    /**
     * Number of pages shown in the current listing. showData and showSearchData add 1; refresh, a
     * new search, a new filter and onErrorSearch set it back to 0. It is the page sent with
     * searchRapatByUser.
     */
    private var _page = 0
    private var isLoading = false

    override fun getResourceLayout(): Int {
        return R.layout.home_activity_rev
    }

    /**
     * The order of steps matters: the presenter must exist before sendTokenToWebsite and the
     * listeners use it, and filterRapat must exist before the idAnggota and page assignments near
     * the end start the first request.
     */
    override fun onViewReady(savedInstance: Bundle?) {

        initActionBar()
        initNavDrawer()
        filterRapat = FilterRapat()
        progressDialog = ProgressDialog(this)
        progressDialog.setCancelable(false)
        progressDialog.setMessage("Mohon Tunggu Sebentar . . .")
        idAnggota = AppController.getInstance().sessionManager.idAnggota
        disposeableManager = DisposeableManager()
        // The presenter shares disposeableManager with this activity and gets the API built by
        // Service for this context.
        presenter = HomePresenterRev(this, disposeableManager, Service().getApi(this))
        presenter.showGreetings(this.baseContext)
        sendTokenToWebsite()
        adapter = HomeAdapterRev(this)
        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        swipeRefreshLayout = findViewById(R.id.srLayout)
        rvListRapat = findViewById(R.id.rvListRapat)
        homeProgress = findViewById(R.id.home_progress)
        etSearchText = findViewById(R.id.etSearchText)
        ibFilter = findViewById(R.id.ibFilter)
        viewHome = findViewById(R.id.viewHome)
        viewNotFound = findViewById(R.id.homeFilterNotFound)
        tvNotFound = findViewById(R.id.tvNotFound)
        layoutsBG = findViewById(R.id.layoutsBG)

        findViewById<TextView>(R.id.tvBGeRakop).typeface = FontCache.get("fonts/TIFANYL.ttf", this)
        findViewById<TextView>(R.id.tvBGelektronik).typeface = FontCache.get("fonts/TT0246M.TTF", this)

        rvListRapat.layoutManager = linearLayoutManager
        rvListRapat.itemAnimator = DefaultItemAnimator()
        rvListRapat.adapter = adapter

        // The listener is built with the value of _page at this moment, which is 0, and keeps its
        // own count after that. onLoadMore picks the path from the search box: empty means the
        // next filtered page (from filterRapat.page), text means the next search page (from
        // _page). For example, after the first page is shown both counters are 1, so scrolling
        // down asks for page 1.
        rvListRapat.addOnScrollListener(object : EndlessRecyclerViewScrollListener(linearLayoutManager, _page) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                if (etSearchText.text.isEmpty()){
                    presenter.getRapatByUser(filterRapat)
                }else{
                    presenter.searchRapatByUser(idAnggota, _page, etSearchText.text.toString())
                }
            }

        })


        swipeRefreshLayout.setOnRefreshListener { refreshData() }
        // The listener returns handle, so only the DONE action is consumed and any other IME
        // action keeps its default behaviour.
        etSearchText.setOnEditorActionListener { v, actionId, _ ->
            var handle = false
            if (actionId == EditorInfo.IME_ACTION_DONE && v.text.isEmpty()) {
                // An empty box lists all the member's meetings again, as a pull to refresh does.
                refreshData()
                handle = true
            } else if (actionId == EditorInfo.IME_ACTION_DONE) {
                // The section decoration (the only one, index 0) is dropped before the list is
                // cleared and a fresh search starts at page 0, both counters reset.
                if (rvListRapat.itemDecorationCount > 0) {
                    rvListRapat.removeItemDecorationAt(0)
                }
                adapter.clear()
                _page = 0
                filterRapat.page = 0
                presenter.searchRapatByUser(idAnggota, 0, v.text.toString())
                handle = true
            }
            handle
        }

        // filterRapat.page is set to 0 before the filter is put in the bundle, so the sheet starts
        // from the first page. The chosen filter comes back through onFilteredEvent.
        ibFilter.setOnClickListener {
            val filter = BottomSheetFilter()
            val bundle = Bundle()
            filterRapat.page = 0
            bundle.putParcelable("filter", filterRapat)
            filter.arguments = bundle
            filter.show(supportFragmentManager, filter.tag)
        }
        // First load: page 0 of the member's meetings with an otherwise empty filter.
        filterRapat.idAnggota = idAnggota
        filterRapat.page = _page
        presenter.getRapatByUser(filterRapat)
    }

    /**
     * Starts the listing from scratch. It drops the decoration and rows, empties the search box so
     * later scrolling takes the filter path, and replaces any earlier filter with a blank one
     * carrying only the member id.
     */
    private fun refreshData() {
        if (rvListRapat.itemDecorationCount > 0) {
            rvListRapat.removeItemDecorationAt(0)
        }
        adapter.clear()
        etSearchText.text = Editable.Factory.getInstance().newEditable("")
        _page = 0
        filterRapat = FilterRapat()
        filterRapat.page = 0
        filterRapat.idAnggota = idAnggota

        // onDetach runs and the same presenter is used right after it, so onDetach must leave the
        // presenter able to take new requests (onFilteredEvent relies on this too).
        presenter.onDetach()
        presenter.getRapatByUser(filterRapat)

    }

    /**
     * The custom title view is inflated with no parent and placed at the left, which is why
     * InflateParams and RtlHardcoded are suppressed. Enabling the home button lets
     * android.R.id.home reach onOptionsItemSelected and the drawer toggle.
     */
    @SuppressLint("InflateParams", "RtlHardcoded")
    private fun initActionBar() {
        val view = layoutInflater.inflate(R.layout.actionbar_home_layout, null)
        val params = ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.LEFT)
        val actionBar = view.findViewById<TextView>(R.id.actionbar_textview)
        actionBar.text = resources.getString(R.string.erakop_title)
        actionBar.typeface = FontCache.get("fonts/TIFANYL.ttf", this)

        supportActionBar?.setCustomView(view, params)
        supportActionBar?.setDisplayShowCustomEnabled(true)
        supportActionBar?.setBackgroundDrawable(ContextCompat.getDrawable(this@HomeActivityRev, R.drawable.head_bar_kecil))
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

    }

    /**
     * Connects the drawer toggle to the DrawerLayout and fills the drawer header from the session.
     * syncState makes the toggle icon match the drawer's current open or closed state.
     */
    private fun initNavDrawer() {
        drawerToggle = ActionBarDrawerToggle(this, findViewById<DrawerLayout>(R.id.activity_main), R.string.drawer_open, R.string.drawer_close)

        val header = findViewById<NavigationView>(R.id.nv).getHeaderView(0)
        val drawerLayout = findViewById<DrawerLayout>(R.id.activity_main)
        drawerLayout.addDrawerListener(drawerToggle)
        drawerToggle.drawerArrowDrawable.color = resources.getColor(R.color.barn_red)
        drawerToggle.syncState()

        header.findViewById<TextView>(R.id.tvProfileName).text = AppController.getInstance().sessionManager.name
        val encodedImage = AppController.getInstance().sessionManager.encodedImageProfile
        Log.e("encodedImage", encodedImage.toString())
        try {
            // Any value other than the string "na" is decoded from Base64 into a bitmap for the
            // header image. A decoding or loading failure is caught and only logged, leaving the
            // default image.
            if (!encodedImage.contentEquals("na")) {
                Glide.with(baseContext)
                        .load(ImageUtil.getBitmapFromBase64(encodedImage.toString()))
                        .into(header.findViewById<ImageView>(R.id.cvUserImage))
            }
        } catch (e: Exception) {
            Log.e("HomeActivity", e.localizedMessage)
        }
        // The listener returns true for every item, so each selection is shown as handled. Logout
        // leaves the drawer open, while inbox and home close it.
        findViewById<NavigationView>(R.id.nv).setNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.nav_inbox -> {
                    val intent = Intent(baseContext, InboxActivityRev::class.java)
                    startActivity(intent)
                    findViewById<DrawerLayout>(R.id.activity_main).closeDrawer(GravityCompat.START, true)
                }
                R.id.nav_logout -> {
                    val logoutParam = HashMap<String, String>()
                    logoutParam["anggota"] = AppController.mInstance.sessionManager.idAnggota
                    presenter.logout(logoutParam)
                }
                R.id.home -> {
                    refreshData()
                    findViewById<DrawerLayout>(R.id.activity_main).closeDrawer(GravityCompat.START, true)
                }
            }
            true
        }
    }

    /**
     * Besides the progress bar, this brings the home view back and hides the not-found view,
     * undoing an earlier empty result.
     */
    override fun showLoading() {
        findViewById<ProgressBar>(R.id.progressbar).visibility = View.VISIBLE
        viewHome.visibility = View.VISIBLE
        viewNotFound.visibility = View.GONE
    }

    /**
     * This also stops the pull-to-refresh spinner, so a refresh never keeps spinning after its
     * request ends.
     */
    override fun hideLoading() {
        if (swipeRefreshLayout.isRefreshing) {
            swipeRefreshLayout.isRefreshing = false
        }
        findViewById<ProgressBar>(R.id.progressbar).visibility = View.GONE
    }

    /**
     * Appends one page from the filtered listing and advances both counters. For example, page 0
     * arriving leaves _page and filterRapat.page at 1. The error background is hidden and the list
     * is shown in case an earlier error replaced it.
     */
    override fun showData(data: List<RapatResponse>) {
        if (layoutsBG.visibility == View.VISIBLE) {
            layoutsBG.visibility = View.GONE
        }
        if (rvListRapat.visibility == View.GONE) {
            rvListRapat.visibility = View.VISIBLE
        }
        isLoading = false

        // One section decoration reads every row the adapter shows, all pages; it is added again
        // only after refresh, a new search or a new filter has removed it.
        if (rvListRapat.itemDecorationCount == 0) rvListRapat.addItemDecoration(getSectionCallBack(adapter.listRapat))
        adapter.addAll(data)
        adapter.notifyDataSetChanged()
        _page++
        filterRapat.page = filterRapat.page + 1
    }

    /**
     * Works the same way as showData for search results, but only _page advances. filterRapat.page
     * stays where it was.
     */
    override fun showSearchData(data: List<RapatResponse>, paginate: Int) {
        if (layoutsBG.visibility == View.VISIBLE) {
            layoutsBG.visibility = View.GONE
        }
        if (rvListRapat.visibility == View.GONE) {
            rvListRapat.visibility = View.VISIBLE
        }
        isLoading = false
        if (rvListRapat.itemDecorationCount == 0) rvListRapat.addItemDecoration(getSectionCallBack(adapter.listRapat))
        adapter.addAll(data)
        adapter.notifyDataSetChanged()
        _page++
    }

    /**
     * isLoading is cleared so a failed page does not count as an ongoing load.
     */
    override fun onError(error: String, page: Int) {
        isLoading = false
        Log.e("HomeActivity", "onerror = $error")
        // Only a failure on page 0 replaces the list with the error background. Later pages are
        // just logged.
        if (page == 0) {
            findViewById<TextView>(R.id.tvBGErrorData).text = resources.getString(R.string.error_undangan)
            if (layoutsBG.visibility == View.GONE) {
                layoutsBG.visibility = View.VISIBLE
            }
            if (rvListRapat.visibility == View.VISIBLE) {
                rvListRapat.visibility = View.GONE
            }
        }
    }

    /**
     * A search failure with both counters at 0 (the first page of a search) empties the list and
     * shows the search-error background. A failure on a later page leaves the shown rows in place.
     * Both counters go back to 0 in every case, so after a failure on page 2 the rows stay but the
     * next request starts from page 0.
     */
    override fun onErrorSearch(error: String?) {
        if (_page == 0 && filterRapat.page == 0) {
            adapter.clear()
            adapter.notifyDataSetChanged()
        }
        if (_page == 0 && filterRapat.page == 0) {
            if (layoutsBG.visibility == View.GONE) {
                layoutsBG.visibility = View.VISIBLE
            }
            if (rvListRapat.visibility == View.VISIBLE) {
                rvListRapat.visibility = View.GONE
            }
            findViewById<TextView>(R.id.tvBGErrorData).text = resources.getString(R.string.error_search)
        }
        _page = 0
        filterRapat.page = 0
    }

    /**
     * finish() removes this activity, so Back from the login screen does not return to the meeting
     * list.
     */
    override fun onLogout() {
        startActivity(Intent(this@HomeActivityRev, LoginActivity::class.java))
        finish()
    }

    /**
     * The dialog was made non-cancelable in onViewReady, so the user cannot dismiss it while
     * logout runs.
     */
    override fun showLoadingLogout() {
        progressDialog.show()
    }

    override fun hideLoadingLogout() {
        if (progressDialog.isShowing)
            progressDialog.dismiss()
    }

    /**
     * The Snackbar's retry action sends the same logout request, with the member id taken from the
     * session again.
     */
    override fun onErrorLogout(error: String?) {
        val view = this.window.decorView
        Snackbar.make(view.rootView, "Terjadi kesalahan, logout gagal, silahkan coba beberapa saat lagi", Snackbar.LENGTH_LONG)
                .setAction("Coba Lagi") {
                    val logoutParam = HashMap<String, String>()
                    logoutParam["anggota"] = AppController.mInstance.sessionManager.idAnggota
                    presenter.logout(logoutParam)
                }.show()
    }

    /**
     * The filter-error background replaces the list only while no page of the current listing has
     * been shown (_page is 0).
     */
    override fun onErrorFilter() {
        if (_page == 0) {
            if (layoutsBG.visibility == View.GONE) {
                layoutsBG.visibility = View.VISIBLE
            }
            if (rvListRapat.visibility == View.VISIBLE) {
                rvListRapat.visibility = View.GONE
            }
            findViewById<TextView>(R.id.tvBGErrorData).text = resources.getText(R.string.error_filter_undangan)
        }

    }

    /**
     * Detaches the presenter after the framework teardown so it no longer works for a destroyed
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.onDetach()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binds ButterKnife targets after super.onCreate has run.
        ButterKnife.bind(this)
    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with unregister in onStop, so events are only delivered to this
        // activity between onStart and onStop.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread and updates one row, at the event's position, with the event's
     * attendance value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReadRapatEvent(readNotification: ReadUndangan) {
        adapter.changeStatusToRead(readNotification.position, readNotification.kehadiran)
    }

    /**
     * The parameter shadows the field. Its page is reset to 0 and the request is made with it, and
     * then it becomes this.filterRapat, so later pages and showData use the new filter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFilteredEvent(filterRapat: FilterRapat) {
        presenter.onDetach()
        if (rvListRapat.itemDecorationCount > 0) {
            rvListRapat.removeItemDecorationAt(0)
        }
        adapter.clear()
        _page = 0
        filterRapat.page = 0
        presenter.getRapatByUser(filterRapat)
        this.filterRapat = filterRapat
    }

    /**
     * Builds the callback for the sticky month-year headers. It reads the list it is given at each
     * call, so rows added after the decoration still get sections.
     */
    private fun getSectionCallBack(data: List<RapatResponse>): RecyclerSectionItemDecoration.SectionCallback {
        return object : RecyclerSectionItemDecoration.SectionCallback {
            override fun isSection(position: Int): Boolean {
                // The first row always starts a section. Any other row starts one when its
                // month-year differs from the row before it.
                return if (position > 0) {
                    // StringToMonthYear must return a value for every row's mulai, because the !!
                    // throws on null. Example: rows 0 and 1 in one month and row 2 in the next
                    // give sections at 0 and 2. The comparison ignores case.
                    val curDate = DateUtil.StringToMonthYear(data[position].mulai)!!
                    val prevDate = DateUtil.StringToMonthYear(data[position - 1].mulai)!!
                    !curDate.equals(prevDate, ignoreCase = true)
                } else {
                    true
                }
            }

            override fun getSectionHeader(position: Int): SectionInfo? {
                // Positions outside the list get no header (null). data is the adapter's own list,
                // so the callback sees the rows of every loaded page.
                return if (position in 0 until data.size) {
                    val headerTitle = DateUtil.StringToMonthYear(data[position].mulai)
                    // Each header pairs the row's month-year with a fixed subtitle.
                    SectionInfo(headerTitle!!, "Undangan Rapat")
                } else null
            }


        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.home_menu, menu)
        return true
    }

    /**
     * Listed items report handled = true. For the home item the drawer toggle's own return value
     * is ignored, so that item always counts as handled, and any other item is left to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var handled = true
        when (item.itemId) {
            R.id.notifikasi -> startActivity(Intent(this, InboxActivityRev::class.java))
            R.id.logout -> {
                val logoutParam = HashMap<String, String>()
                logoutParam["anggota"] = AppController.mInstance.sessionManager.idAnggota
                presenter.logout(logoutParam)
            }
            android.R.id.home -> drawerToggle.onOptionsItemSelected(item)
            else -> handled = super.onOptionsItemSelected(item)
        }
        return handled
    }

    /**
     * Asks Firebase for the instance ID. A failure is only logged and nothing is sent. On success
     * the token and the session's member id go to the presenter in one map.
     */
    private fun sendTokenToWebsite() {
        FirebaseInstanceId.getInstance().instanceId
                .addOnCompleteListener(OnCompleteListener { task ->
                    if (!task.isSuccessful) {
                        Log.w(TAG, "getInstanceId failed", task.exception)
                        return@OnCompleteListener
                    }
                    // Get new Instance ID token
                    val token = task.result!!.token
                    val mParam = HashMap<String, String>()
                    mParam["token"] = token
                    mParam["idAnggota"] = AppController.getInstance().sessionManager.idAnggota
                    presenter.sendTokenFcm(mParam)
                })
    }

    /**
     * The dialog window gets a transparent background so only the layout's own drawing shows. It
     * can be dismissed, and setGreeting(false) is called on the session once the dialog is shown.
     */
    override fun showGreeting(name: String?, sapaan: String?) {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.greeting_dialog)
        dialog.setCancelable(true)
        Objects.requireNonNull(dialog.window).setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tvSapaan = dialog.findViewById<TextView>(R.id.tvSapaan)
        val tvNama = dialog.findViewById<TextView>(R.id.tvNama)
        tvNama.text = name
        tvSapaan.text = sapaan
        dialog.show()
        AppController.getInstance().sessionManager.setGreeting(false)
    }

    /**
     * Wraps the base context with ViewPump so view inflation in this activity goes through
     * ViewPump's interceptors.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    /**
     * Up navigation only shows a short toast and reports it handled; it does not leave the screen.
     */
    override fun onSupportNavigateUp(): Boolean {
        Toast.makeText(baseContext, "home clicked", Toast.LENGTH_SHORT).show()
        return true
    }

    // flag to know whether back button is pressed once or twice
    private var doubleBackToExitPressedOnce: Boolean = false

    /**
     * The first Back press only sets the flag and shows a toast. A second press within 2000 ms
     * calls super.onBackPressed, which leaves the activity. The delayed post clears the flag after
     * 2000 ms, on the looper of the thread that created the Handler, here the main thread.
     */
    override fun onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed()
            return
        }

        this.doubleBackToExitPressedOnce = true
        Toast.makeText(this, "Tekan BACK kembali untuk keluar dari aplikasi", Toast.LENGTH_SHORT).show()
        Handler().postDelayed({ doubleBackToExitPressedOnce = false }, 2000)
    }

}
