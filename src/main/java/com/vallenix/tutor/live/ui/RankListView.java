/*
 * Displays a titled vertical list of rank rows, each given an equal share of the container's
 * height. The title comes from a styled attribute or from setTitle. setRankList rebuilds the rows
 * from RankItem views and starts each item's animator, and setLimitNum sets a minimum row count
 * that re-renders the stored list when it changes.
 */
package com.vallenix.tutor.live.ui;

import android.animation.Animator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.tutor.live.R;

import java.util.List;

public class RankListView extends FrameLayout {
    private String title;
    private TextView titleView;
    private LinearLayout rankContainer;
    private List<RankItem> rankItems;
    private int limitNum;

    public RankListView(final Context context) {
        super(context);
        init(context, null);
    }

    public RankListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RankListView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(final Context context, final AttributeSet attrs) {
        // The typed array is recycled in finally, so it is released even if reading the title
        // fails.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.live_RankListView);
        try {
            title = a.getString(R.styleable.live_RankListView_live_rank_title);
        } finally {
            a.recycle();
        }

        LayoutInflater.from(context).inflate(R.layout.live_rank_list_view, this);
        titleView = (TextView) findViewById(R.id.live_rank_list_title);
        rankContainer = (LinearLayout) findViewById(R.id.live_rank_list);

        setTitle(title);
    }

    public void setTitle(String title) {
        this.title = title;
        titleView.setText(title);
    }

    public void setLimitNum(final int num) {
        // Re-renders only on an actual change and only if a non-empty list is stored; otherwise
        // the new limit applies on the next setRankList.
        if (limitNum != num) {
            limitNum = num;
            if (rankItems != null && !rankItems.isEmpty()) {
                setRankList(rankItems);
            }
        }
    }

    /**
     * rankItems must not be null. If there are more items than limitNum, all of them are still
     * added. If there are fewer, blank views fill the gap so row heights stay fixed, e.g. a limit
     * of 5 with 3 items gives 3 rows plus 2 blanks, each a fifth of the height.
     */
    public void setRankList(List<RankItem> rankItems) {
        this.rankItems = rankItems;

        rankContainer.removeAllViews();
        for (RankItem rankItem : rankItems) {
            addViewEquitable(rankItem.getItemView());
        }
        int count = rankItems.size();
        for (; count < limitNum; count++) {
            addViewEquitable(new View(getContext()));
        }

        // Animators start only after every row is in the container.
        for (RankItem rankItem : rankItems) {
            Animator animator = rankItem.getItemAnimator();
            if (animator != null) {
                animator.start();
            }
        }
    }

    private void addViewEquitable(View view) {
        // Zero height with weight 1 makes the children share the vertical space evenly.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        lp.weight = 1;
        view.setLayoutParams(lp);

        rankContainer.addView(view);
    }

    public interface RankItem {
        View getItemView();

        Animator getItemAnimator();
    }
}
