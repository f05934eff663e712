// A stand-in for the sangcomz StickyTimeLine library (RecyclerSectionItemDecoration), written for
// this project: only the members the app uses.
package xyz.sangcomz.stickytimelineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import xyz.sangcomz.stickytimelineview.model.SectionInfo;

/**
 * Leaves room above each item the callback marks as a section start and draws that section's
 * title (bold) and subtitle there, dark text on a light band.
 */
public class RecyclerSectionItemDecoration extends RecyclerView.ItemDecoration {

    public interface SectionCallback {
        boolean isSection(int position);

        SectionInfo getSectionHeader(int position);
    }

    private final SectionCallback callback;
    private final float density;
    private final int headerHeight;
    private final Paint bandPaint = new Paint();
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint subTitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RecyclerSectionItemDecoration(Context context, SectionCallback callback) {
        this.callback = callback;
        density = context.getResources().getDisplayMetrics().density;
        headerHeight = (int) (36 * density);
        bandPaint.setColor(0xFFEEEEEE);
        titlePaint.setColor(0xFF212121);
        titlePaint.setTextSize(16 * density);
        titlePaint.setTypeface(Typeface.DEFAULT_BOLD);
        subTitlePaint.setColor(0xFF616161);
        subTitlePaint.setTextSize(12 * density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (header(parent.getChildAdapterPosition(view)) != null) {
            outRect.top = headerHeight;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            SectionInfo info = header(parent.getChildAdapterPosition(child));
            if (info == null) {
                continue;
            }
            float top = child.getTop() - headerHeight;
            c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), child.getTop(), bandPaint);
            float x = parent.getPaddingLeft() + 16 * density;
            float y = top + headerHeight / 2f + titlePaint.getTextSize() / 3f;
            c.drawText(info.getTitle(), x, y, titlePaint);
            if (info.getSubTitle() != null) {
                c.drawText(info.getSubTitle(), x + titlePaint.measureText(info.getTitle()) + 12 * density, y, subTitlePaint);
            }
        }
    }

    /**
     * The header of a section starting at position, or null when none starts there.
     */
    private SectionInfo header(int position) {
        if (position == RecyclerView.NO_POSITION || !callback.isSection(position)) {
            return null;
        }
        return callback.getSectionHeader(position);
    }
}
