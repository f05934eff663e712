/*
 * Shows one inbox notification passed in the intent extras "inbox" and "position". onViewReady
 * fills the time, date and category straight from the item. It then asks the presenter for meeting
 * detail, using the session's member id and the item's meeting id. When that detail arrives,
 * showMessage fills the title and body and makes the message card open another screen built from
 * the response. The more button opens BottomSheetActionInbox with the same item and position, and
 * the activity finishes when a DeleteInbox event reaches it between onStart and onStop.
 */
package com.jn1.erakop.modules.inboxNotification.DetailInbox;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jn1.erakop.R;
import com.jn1.erakop.base.BaseActivity;
import com.jn1.erakop.config.AppController;
import com.jn1.erakop.modules.detailRapat.newDesain.DetailRapatActivity_R;
import com.jn1.erakop.modules.home.rev.HomeActivityRev;
import com.jn1.erakop.retrofit.DisposeableManager;
import com.jn1.erakop.retrofit.Service;
import com.jn1.erakop.retrofit.responseModel.DetailRapatResponse;
import com.jn1.erakop.retrofit.responseModel.InboxNotification;
import com.jn1.erakop.retrofit.responseModel.RapatResponse;
import com.jn1.erakop.utils.DateUtil;
import com.jn1.erakop.utils.eventBus.DeleteInbox;
import com.jn1.erakop.utils.fonts.FontCache;
import com.jn1.erakop.utils.fonts.TypeFaceSpan;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DetailInboxActivity extends BaseActivity implements DetailInboxContract.View {
    @BindView(R.id.tvTglDetailInbox)
    TextView tvTglDetailInbox;
    @BindView(R.id.ivMoreButton)
    ImageButton ivMoreButton;
    @BindView(R.id.tvDetailInboxJudul)
    TextView tvDetailInboxJudul;
    @BindView(R.id.yvDetailInboxMessage)
    TextView yvDetailInboxMessage;
    @BindView(R.id.tvDateDetailInbox)
    TextView tvDateDetailInbox;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.tvCategoryMessage)
    TextView tvCategoryMessage;
    @BindView(R.id.cvPesan)
    CardView cvPesan;
    InboxNotification inboxItem;
    int position;
    DetailInboxPresenter presenter;

    @Override
    protected int getResourceLayout() {
        return R.layout.detail_inbox;
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState) {
        initActionBar();

        Intent itemIntent = getIntent();
        // Setting the extras class loader lets the InboxNotification parcelable be resolved when
        // the extras are unparcelled.
        itemIntent.setExtrasClassLoader(InboxNotification.class.getClassLoader());
        inboxItem = itemIntent.getParcelableExtra("inbox");

        position = itemIntent.getIntExtra("position", 0);
        presenter = new DetailInboxPresenter(this, new DisposeableManager());
        presenter.init(new Service().getApi(this));

        // The intent must carry "inbox"; a null item makes this call and the lines below throw.
        presenter.getDetailRapat(AppController.getInstance().getSessionManager().getIdAnggota(), inboxItem.getId_rapat());

        tvTglDetailInbox.setText(parseToTime(inboxItem.getTgl_buat()));
        tvDateDetailInbox.setText(DateUtil.StringToDateMonthYear(inboxItem.getTgl_buat()));
        tvDateDetailInbox.setTypeface(FontCache.get("fonts/TT0246M.TTF", this));

        // Type "1" selects the undangan_rapat string and any other type, "3" included, selects
        // pesan_rapat; a null type throws.
        if (inboxItem.getType().equalsIgnoreCase("1")) {
            tvCategoryMessage.setText(getResources().getString(R.string.undangan_rapat));
        } else {
            tvCategoryMessage.setText(getResources().getString(R.string.pesan_rapat));
        }
        // Removing the background leaves only the icon visible.
        ivMoreButton.setBackground(null);
        ivMoreButton.setOnClickListener(v -> {
            BottomSheetActionInbox inbox = new BottomSheetActionInbox();
            // These keys must match the ones setupDialog reads.
            Bundle bundle = new Bundle();
            bundle.putParcelable("inbox", inboxItem);
            bundle.putInt("position", position);
            inbox.setArguments(bundle);
            inbox.show(getSupportFragmentManager(), inbox.getTag());
        });

    }

    private void initActionBar() {
        SpannableString span = new SpannableString(getResources().getString(R.string.app_name));
        span.setSpan(new TypeFaceSpan(this, "fonts/TIFANYL.ttf"), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.head_bar_kecil));
        Drawable drawable = getResources().getDrawable(R.drawable.ic_back);
        this.getSupportActionBar().setHomeAsUpIndicator(drawable);
        getSupportActionBar().setTitle(span);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ButterKnife.bind(this) applies DetailInboxActivity_ViewBinding, which searches the
        // window's decor view.
        ButterKnife.bind(this);
    }

    private String parseToTime(String date) {
        return DateUtil.StringToTime(date);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The activity receives DeleteInbox events only while it is between onStart and onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending detail request so its callbacks do not reach a destroyed activity.
        presenter.onDetach();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemDeletedEvent(DeleteInbox event) {
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void showLoading() {
        progressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progressbar.setVisibility(View.GONE);
    }

    /**
     * The title and body come from the intent's item, not from the response. The response is
     * converted to a RapatResponse only when the card is tapped.
     */
    @Override
    public void showMessage(DetailRapatResponse response) {
        tvDetailInboxJudul.setText(inboxItem.getJudul_pesan());
        yvDetailInboxMessage.setText(inboxItem.getIsi_pesan());

        cvPesan.setOnClickListener(v -> {
            Intent intent;


            RapatResponse rapatResponse = response.toRapatResponse();

            // For example, type "1" opens HomeActivityRev with CLEAR_TOP and no extras. Type "3"
            // opens DetailRapatActivity_R with "np"=1 and a "bundle" extra holding "detail". Any
            // other type opens the same screen without "np".
            if (inboxItem.getType().equalsIgnoreCase("1")) {
                intent = new Intent(DetailInboxActivity.this, HomeActivityRev.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            } else {
                intent = new Intent(DetailInboxActivity.this, DetailRapatActivity_R.class);
                if (inboxItem.getType().equalsIgnoreCase("3")) {
                    intent.putExtra("np", 1);
                }
                Bundle bundle = new Bundle();
                bundle.putParcelable("detail", rapatResponse);
                intent.putExtra("bundle", bundle);
            }
            startActivity(intent);

        });
    }
}
