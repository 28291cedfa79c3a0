/*
 * Feeds a RecyclerView with keynote page history, one row per page: the page image, its position
 * out of the total and, depending on page status, a skipped note or a replay button with a start
 * time. Each RecyclerView callback (create, bind, count and click) builds an AspectJ join point,
 * wraps its real body in a matching closure and hands that to the tracking aspect. The bodies live
 * in static methods that take the adapter as their first argument. Replay taps reach the listener
 * as onReplayRequested with the start time from the button tag; image taps go through
 * KeynotePageAdapter$1 to onImageClicked.
 */
package com.bramenia.tutor.module.lessonhome.keynote;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.android.common.util.ScreenUtils;
import com.bramenia.tutor.module.lessonhome.R;
import com.bramenia.tutor.module.lessonhome.helper.LessonHomeUtil;
import com.bramenia.tutor.module.lessonhome.model.KeynotePage;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 板书页数历史记录的列表View的数据源
 */
public class KeynotePageAdapter extends RecyclerView.Adapter<KeynotePageAdapter.KeynotePageViewHolder> implements View.OnClickListener {
    /**
     * One descriptor per intercepted method, built once in the static block and reused for every
     * call's join point.
     */
    private static JoinPoint.StaticPart onCreateViewHolderPoint;
    private static JoinPoint.StaticPart onBindViewHolderPoint;
    private static JoinPoint.StaticPart getItemCountPoint;
    private static JoinPoint.StaticPart onClickPoint;

    // Join point descriptors handed to the tracking aspect
    static {
        Factory factory = new Factory("KeynotePageAdapter.java", KeynotePageAdapter.class);
        onCreateViewHolderPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreateViewHolder", "com.bramenia.tutor.module.lessonhome.keynote.KeynotePageAdapter", "android.view.ViewGroup:int", "parent:viewType", "", "com.bramenia.tutor.module.lessonhome.keynote.KeynotePageAdapter$KeynotePageViewHolder"), 44);
        onBindViewHolderPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onBindViewHolder", "com.bramenia.tutor.module.lessonhome.keynote.KeynotePageAdapter", "com.bramenia.tutor.module.lessonhome.keynote.KeynotePageAdapter$KeynotePageViewHolder:int", "holder:position", "", "void"), 51);
        getItemCountPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getItemCount", "com.bramenia.tutor.module.lessonhome.keynote.KeynotePageAdapter", "", "", "", "int"), 95);
        onClickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.bramenia.tutor.module.lessonhome.keynote.KeynotePageAdapter", "android.view.View", "v", "", "void"), 100);
    }

    /**
     * Held by reference as passed in; count and bind read it directly on each call, so every bound
     * position must index into it.
     */
    private List<KeynotePage> pages;
    /**
     * Package-private so the static dispatch methods and KeynotePageAdapter$1 can reach it; when
     * it is null, both kinds of click are ignored.
     */
    KeynotePageListener listener;
    /**
     * When true, replay buttons on existing pages are still shown, but disabled rather than
     * hidden.
     */
    private boolean replayDisabled;

    public KeynotePageAdapter(List<KeynotePage> pages, KeynotePageListener listener, boolean replayDisabled) {
        this.pages = pages;
        this.listener = listener;
        this.replayDisabled = replayDisabled;
    }

    /**
     * Body of onCreateViewHolder, run through CreateViewHolderClosure; passing parent with
     * attachToRoot false gives the row correct layout params while leaving attachment to
     * RecyclerView.
     */
    static final KeynotePageViewHolder createViewHolderAdvice(KeynotePageAdapter adapter, ViewGroup parent, int viewType, JoinPoint joinPoint) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tutor_view_keynote_page_item, parent, false);
        return new KeynotePageViewHolder(view);
    }

    @NonNull
    @Override
    public KeynotePageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        try {
            // Ints are boxed with Conversions because the join point arguments and the closure
            // state are Object arrays.
            final JoinPoint joinPoint = Factory.makeJP(onCreateViewHolderPoint, this, this, parent, Conversions.intObject(viewType));
            final TutorAspect aspect = TutorAspect.getInstance();
            Object[] args = {this, parent, Conversions.intObject(viewType), joinPoint};
            return (KeynotePageViewHolder) aspect.weaveTutor(new CreateViewHolderClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Throwables from the aspect are rethrown as they are, checked ones included, instead
            // of being wrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * Body of onBindViewHolder; position is 0-based and must be less than pages.size().
     */
    static final void bindViewHolderAdvice(KeynotePageAdapter adapter, KeynotePageViewHolder holder, int position, JoinPoint joinPoint) {
        final KeynotePage page = adapter.pages.get(position);
        // Image height is three quarters of the screen width less 30 dp; for example, a 1080 px
        // wide screen where 30 dp is 90 px gives (int)(0.75 * 990) = 742 px.
        final int maxHeight = (int) (0.75f * (ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(30f)));
        holder.image.getLayoutParams().height = maxHeight;
        // The URL tag is read back by the image click listener and handed to onImageClicked.
        holder.image.setTag(page.getUrl());
        LessonHomeUtil.loadReplayImage(page.getUrl(), holder.image, 0, adapter.itemClickListener);
        // Displayed numbers start at 1, so position 0 in a list of 12 pages is built from 1 and
        // 12.
        holder.pageNum.setText(LessonHomeUtil.buildProgressText(position + 1, adapter.pages.size()));
        // Only EXISTED rows set pageTime, the replay tag and the button listener; the other cases
        // just show or hide the skip note and hide the button.
        final KeynotePage.Status status = page.getStatus();
        switch (status) {
            // 没有这一页
            case NOT_EXISTED:
                holder.skipDesc.setVisibility(View.GONE);
                holder.replayButton.setVisibility(View.GONE);
                break;

            // 这一页被跳过
            case SKIPPED:
                holder.skipDesc.setVisibility(View.VISIBLE);
                holder.replayButton.setVisibility(View.GONE);
                break;
            case EXISTED:
                holder.skipDesc.setVisibility(View.GONE);
                holder.replayButton.setVisibility(View.VISIBLE);
                // A disabled button stays visible but does not react to taps.
                holder.replayButton.setEnabled(!adapter.replayDisabled);
                holder.pageTime.setText(LessonHomeUtil.formatDuration(page.getStartTime()));
                // dispatchItemClick reads this tag back and unboxes it to long, so the button must
                // be tagged here before it can be clicked.
                holder.replayButton.setTag(page.getStartTime());
                // The adapter itself is the listener, so one onClick serves every row's replay
                // button.
                holder.replayButton.setOnClickListener(adapter);
                break;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull KeynotePageViewHolder holder, int position) {
        try {
            final JoinPoint joinPoint = Factory.makeJP(onBindViewHolderPoint, this, this, holder, Conversions.intObject(position));
            final TutorAspect aspect = TutorAspect.getInstance();
            Object[] args = {this, holder, Conversions.intObject(position), joinPoint};
            // The bind closure returns null, so the aspect's result is not used.
            aspect.weaveTutor(new BindViewHolderClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Body of getItemCount, reached through GetItemCountClosure; an empty list gives 0 rows.
     */
    static final int getItemCountAdvice(KeynotePageAdapter adapter, JoinPoint joinPoint) {
        return adapter.pages.size();
    }

    @Override
    public int getItemCount() {
        try {
            final JoinPoint joinPoint = Factory.makeJP(getItemCountPoint, this, this);
            final TutorAspect aspect = TutorAspect.getInstance();
            Object[] args = {this, joinPoint};
            return Conversions.intValue(aspect.weaveTutor(new GetItemCountClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Body of onClick for replay buttons; only views tagged with a start time by
     * bindViewHolderAdvice should reach here, because the tag is cast and unboxed to long.
     */
    static final void dispatchItemClick(KeynotePageAdapter adapter, View view, JoinPoint joinPoint) {
        if (adapter.listener != null) {
            long startTime = (long) view.getTag();
            adapter.listener.onReplayRequested(startTime);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            final JoinPoint joinPoint = Factory.makeJP(onClickPoint, this, this, view);
            final TutorAspect aspect = TutorAspect.getInstance();
            Object[] args = {this, view, joinPoint};
            aspect.weaveTutor(new ItemClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable from the advice chain without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Initialized when the adapter is constructed and handed to image loading for every bound row;
     * it keeps this adapter so it can reach the listener.
     */
    private View.OnClickListener itemClickListener = new KeynotePageAdapter$1(this);

    /**
     * Looks up the row's child views once, when the row is inflated, so binding needs no
     * findViewById calls.
     */
    static class KeynotePageViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView pageNum;
        TextView skipDesc;
        TextView pageTime;
        View replayButton;

        KeynotePageViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.page_image);
            pageNum = itemView.findViewById(R.id.page_num);
            skipDesc = itemView.findViewById(R.id.skip_desc);
            pageTime = itemView.findViewById(R.id.page_time);
            replayButton = itemView.findViewById(R.id.btn_go_to_replay);
        }
    }

    /**
     * Callbacks for the two row actions: a replay button tap passes the page start time, and an
     * image tap passes the page URL.
     */
    public interface KeynotePageListener {
        /**
         * 跳转指定时间片段
         */
        void onReplayRequested(long startTime);

        /**
         * 打开大图浏览
         */
        void onImageClicked(String url);
    }
}
