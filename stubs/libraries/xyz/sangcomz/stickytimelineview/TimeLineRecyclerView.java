// A stand-in for the sangcomz StickyTimeLine library (TimeLineRecyclerView), written for this
// project: only the members the app uses.
package xyz.sangcomz.stickytimelineview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView that takes a section callback and draws its headers.
 */
public class TimeLineRecyclerView extends RecyclerView {

    public TimeLineRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds a RecyclerSectionItemDecoration asking this callback.
     */
    public void addItemDecoration(RecyclerSectionItemDecoration.SectionCallback callback) {
        addItemDecoration(new RecyclerSectionItemDecoration(getContext(), callback));
    }
}
