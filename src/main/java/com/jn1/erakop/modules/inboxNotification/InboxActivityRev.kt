/*
 * Shows the logged-in member's inbox notifications as a paged RecyclerView list and lets the user
 * delete several of them or log out. onViewReady builds the views and the
 * InboxNotificationPresenter, then asks for page 0. The presenter answers through the contract
 * callbacks: showInboxNotifikasi appends rows and advances the page, and showError ends the
 * pending load. The isLoading flag links the initial load, the endless-scroll listener and
 * pull-to-refresh so only one page request runs at a time. A DeleteInbox event on the EventBus
 * removes a row, and logout sends the user to LoginActivity with the task cleared.
 */
package com.jn1.erakop.modules.inboxNotification

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.design.widget.Snackbar
import android.support.v4.content.ContextCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.app.ActionBar
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Spannable
import android.text.SpannableString
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.jn1.erakop.R
import com.jn1.erakop.base.BaseActivity
import com.jn1.erakop.config.AppController
import com.jn1.erakop.modules.login.LoginActivity
import com.jn1.erakop.retrofit.DisposeableManager
import com.jn1.erakop.retrofit.Service
import com.jn1.erakop.retrofit.responseModel.InboxNotification
import com.jn1.erakop.utils.EndlessRecyclerViewScrollListener
import com.jn1.erakop.utils.eventBus.DeleteInbox
import com.jn1.erakop.utils.fonts.FontCache
import com.jn1.erakop.utils.fonts.TypeFaceSpan

import java.util.Objects

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class InboxActivityRev : BaseActivity(), InboxNotificationContract.view {

    private lateinit var presenter: InboxNotificationPresenter
    private lateinit var rvListInbox: RecyclerView
    private lateinit var progressBar: ProgressBar
    private lateinit var idAnggota:String
    /**
     * Set to true right after every page request and cleared only by showInboxNotifikasi or
     * showError, so scroll callbacks during a request start no second request.
     */
    private var isLoading = false
    /**
     * Index of the next page to ask for: 0 at start, raised by one after each delivered page, and
     * put back to 0 by pull-to-refresh.
     */
    private var page = 0
    private lateinit var adapter: InboxNotificationAdapter
    private lateinit var progressDialog:ProgressDialog
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    /**
     * The adapter gets this manager too, and onDestroy disposes it.
     */
    private lateinit var deleteDisposeableManager: DisposeableManager
    private lateinit var layoutBG:ConstraintLayout
    private lateinit var layoutDelete:LinearLayout

    private lateinit var btCancelMultiple:Button
    private lateinit var btDeleteMultiple:Button

    override fun onViewReady(savedInstance: Bundle?) {
        deleteDisposeableManager = DisposeableManager()
        val mActivityTitle = resources.getString(R.string.app_name)
        val s = SpannableString(mActivityTitle)
        // The span covers the whole title, from index 0 to its length.
        s.setSpan(TypeFaceSpan(this, "fonts/TIFANYL.ttf"), 0, s.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        Objects.requireNonNull<ActionBar>(supportActionBar).setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.head_bar_kecil))
        val upArrow = resources.getDrawable(R.drawable.ic_back)
        supportActionBar!!.setHomeAsUpIndicator(upArrow)
        supportActionBar!!.title = s
        progressDialog = ProgressDialog(this)
        progressDialog.setCancelable(false)
        progressDialog.setMessage("Mohon Tunggu Sebentar . . .")
        idAnggota = AppController.getInstance().sessionManager.idAnggota
        val api = Service().getApi(this)
        presenter = InboxNotificationPresenter(api, this)
        // A long click on a row does the same as the multiple-delete button: it deletes the
        // selected rows, leaves selection mode and hides the delete bar.
        adapter = InboxNotificationAdapter(this, deleteDisposeableManager,
                View.OnLongClickListener {
                    adapter.deleteSelectable()
                    adapter.cancelSelectable()
                    layoutDelete.visibility = View.GONE
                    true
                })
        val mLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        swipeRefreshLayout = findViewById(R.id.srLayout)
        rvListInbox = findViewById(R.id.rvListInbox)
        progressBar = findViewById(R.id.progressBar)
        layoutBG = findViewById(R.id.layoutsBGInbox)
        layoutDelete = findViewById(R.id.multipleDeleteLayout)

        btCancelMultiple = findViewById(R.id.btMultipleCancel)
        btDeleteMultiple = findViewById(R.id.btMultipleDelete)

        val tvBG = findViewById<TextView>(R.id.tvBGeRakop)
        tvBG.typeface = FontCache.get("fonts/TIFANYL.ttf", this)

        val tvBGe = findViewById<TextView>(R.id.tvBGelektronik)
        tvBGe.typeface = FontCache.get("fonts/TT0246M.TTF", this)
        rvListInbox.layoutManager = mLayoutManager
        rvListInbox.itemAnimator = DefaultItemAnimator()
        rvListInbox.adapter = adapter

        // The listener reads the page field only once, here, as its starting value of 0. The page
        // given to onLoadMore is the listener's own count and hides the activity field inside this
        // block.
        rvListInbox.addOnScrollListener(object : EndlessRecyclerViewScrollListener(mLayoutManager, page) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                if (!isLoading){
                    presenter.getInboxNotifikasi(idAnggota, page)
                    isLoading = true
                }
            }
        })

        // The adapter is cleared and page reset before the new request, so the fresh first page
        // does not land after old rows. Selection mode is dropped as well, because the rows it
        // pointed at are gone.
        swipeRefreshLayout.setOnRefreshListener {
            adapter.clear()
            page = 0
            presenter.onDetach()
            presenter.getInboxNotifikasi(idAnggota,page)
            isLoading = true
            adapter.cancelSelectable()
            layoutDelete.visibility = View.GONE
        }

        // First load. Setting isLoading here keeps the scroll listener from asking for a page
        // while this one is pending.
        presenter.getInboxNotifikasi(idAnggota, page)
        isLoading = true

        btCancelMultiple.setOnClickListener {
            adapter.cancelSelectable()
            layoutDelete.visibility = View.GONE
        }

        btDeleteMultiple.setOnClickListener {
            adapter.deleteSelectable()
            adapter.cancelSelectable()
            layoutDelete.visibility = View.GONE
        }
    }

    override fun getResourceLayout(): Int = R.layout.inbox_activity

    override fun showLoading() {
        progressBar.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        progressBar.visibility = View.GONE
    }

    /**
     * Called for each delivered page. It stops the refresh spinner, hides the empty-inbox
     * background and appends the rows. It then raises page, for example from 0 to 1 after the
     * first result.
     */
    override fun showInboxNotifikasi(listInbox: List<InboxNotification>) {
        if (swipeRefreshLayout.isRefreshing) swipeRefreshLayout.isRefreshing = false
        if (layoutBG.visibility == View.VISIBLE) layoutBG.visibility = View.GONE
        isLoading = false
        adapter.addAll(listInbox)
        adapter.notifyDataSetChanged()
        page++
    }

    /**
     * Rows from the removed position to the end are rebound, so later rows show their shifted
     * positions.
     */
    override fun onInboxDeleted(position: Int) {
        adapter.remove(position)
        adapter.notifyItemRangeChanged(position,adapter.itemCount)
    }

    /**
     * Clearing isLoading lets a later scroll or refresh try again. Only the no-data text is set
     * here; the background's visibility stays as it is.
     */
    override fun showError(errorMessage: String?) {
        if (swipeRefreshLayout.isRefreshing) swipeRefreshLayout.isRefreshing = false
        isLoading = false
        val noData = findViewById<TextView>(R.id.tvBGNoData)
        noData.text = resources.getString(R.string.tidak_ada_pesan)
    }


    override fun showLoadingLogout() {
        progressDialog.show()
    }

    override fun hideLoadingLogout() {
        if (progressDialog.isShowing) progressDialog.dismiss()
    }

    override fun onLogout() {
        AppController.getInstance().sessionManager.setLogout()
        val intent = Intent(this, LoginActivity::class.java)
        // CLEAR_TASK with NEW_TASK empties the back stack, so pressing back from the login screen
        // does not reopen the inbox.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finish()
    }

    override fun onErrorLogout() {
        val snackBar = Snackbar.make(findViewById<SwipeRefreshLayout>(R.id.srLayout), "Terjadi Kesalahan Coba beberapa saat lagi", Snackbar.LENGTH_LONG)

        // The retry builds the same request as the logout menu item: the member id under the key
        // "anggota".
        snackBar.setAction("Coba Lagi"){
            val param = hashMapOf<String,String>()
            param["anggota"] = AppController.mInstance.sessionManager.idAnggota

            presenter.logout(param)
        }
        snackBar.show()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.inbox_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId){
            R.id.deleteInbox -> {

                // Selection mode starts only when the list has rows. An empty list shows a
                // snackbar instead and the delete bar stays hidden.
                if (adapter.itemCount > 0) {
                    adapter.makeSelectable()
                    layoutDelete.visibility = View.VISIBLE
                } else Snackbar.make(layoutBG,"Belum Ada Pesan",Snackbar.LENGTH_LONG).show()
                true
            }

            R.id.logout -> {
                val param = hashMapOf<String,String>()
                param["anggota"] = AppController.mInstance.sessionManager.idAnggota
                presenter.logout(param)
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onSupportNavigateUp() : Boolean {
        finish()
        return true
    }

    override fun onStart() {
        super.onStart()
        // onStart runs every time the activity becomes visible, and registering the same
        // subscriber twice would fail. This check prevents that. Unregistering happens only in
        // onDestroy, so events still arrive while the activity is stopped.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // This disposes any delete requests the adapter started through the shared manager, before
        // the activity goes away.
        deleteDisposeableManager.disposse()

        super.onDestroy()
    }

    /**
     * ThreadMode.MAIN means the adapter and layoutBG are changed only on the UI thread, whichever
     * thread posted the event. When the last row goes, the empty-inbox background is shown again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onItemDeletedEvent(deleted: DeleteInbox){
        Log.e(InboxActivityRev::class.java.simpleName, "onItemDeletedEvent = ${deleted.position}")
        adapter.remove(deleted.position)
        adapter.notifyItemRangeChanged(deleted.position,adapter.itemCount)
        if (adapter.itemCount == 0) layoutBG.visibility = View.VISIBLE
    }
}
