/*
 * Shows one student's quiz report as two parts: a grid of up to eight numbered answer cards, each
 * marked correct or not, and a top-ten rank list. The rank list is either the all-correct
 * finishing-time ranking or the correct-rate ranking. Callers fill the public report and quizType
 * fields. onLayout then builds the perfect-time list for the DEFAULT type until it has a container
 * height to size rows by, and refreshes the cards. Both rank methods fill the same topNContainer
 * and noneAnswerView, so whichever runs last decides what is shown. Card taps pass through one
 * shared listener to the registered IOnItemClickListener.
 */
package com.vallenix.tutor.live.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.LiveResources;
import com.vallenix.tutor.live.common.helper.DensityUtil;
import com.vallenix.tutor.live.common.helper.ViewClickHelper;
import com.vallenix.tutor.live.common.util.ColorResources;
import com.vallenix.tutor.live.common.util.StringUtils;
import com.vallenix.tutor.live.common.util.ViewHelper;
import com.vallenix.tutor.live.data.quiz.LiveQuizAnswerReport;
import com.vallenix.tutor.live.data.quiz.LiveQuizRankItem;
import com.vallenix.tutor.live.data.quiz.LiveQuizStudentReport;
import com.vallenix.tutor.live.engine.lecture.userdata.keynote.LectureSectionVO;
import com.vallenix.tutor.live.util.PercentUtils;

import java.util.List;

public class LectureQuizReportView extends LinearLayout
{
    /**
     * Medal drawables indexed by a rank item's zero-based ordinal, so only ordinals 0 to 2 use
     * them; higher ordinals get a numeric label instead.
     */
    private static int[] rankIcons =
            new int[] {LiveResources.drawable.live_icon_gold, LiveResources.drawable.live_icon_silver,
                    LiveResources.drawable.live_icon_coppor};

    /**
     * Receives the zero-based card position, which is also the index into report.getAnswers() for
     * that card.
     */
    public interface IOnItemClickListener {
        void onItemClick(int index);
    }

    /**
     * All three constructors run initViews, so every child view field is bound before any other
     * method can use it.
     */
    public LectureQuizReportView(Context context){
        super(context);
        initViews();
    }

    public LectureQuizReportView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public LectureQuizReportView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Must be non-null before showPerfectRankList runs, since that method reads it directly; the
     * other methods return early when it is null.
     */
    public LiveQuizStudentReport report;
    /**
     * Only DEFAULT makes onLayout build the perfect-time rank list by itself; other types rely on
     * a caller invoking showCorrectRateRank.
     */
    public LectureSectionVO.QuizType quizType;
    public QuizPercentView percentView;
    public TextView userAnswerTitle;
    public TextView userAnswerStatus;
    private TextView rankTitle;
    private LinearLayout topNContainer;
    private ViewGroup answerContainer;
    private View noneAnswerView;
    /**
     * May stay null, in which case card taps are consumed and do nothing.
     */
    IOnItemClickListener itemClickListener;
    private View.OnClickListener answerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the card's slot index, set in refreshAnswerCards just before this
            // listener is attached to the card.
            int index = (Integer) v.getTag();
            if (itemClickListener != null) {
                itemClickListener.onItemClick(index);
            }
        }
    };

    public void setOnItemClickListener(IOnItemClickListener listener) {
        itemClickListener = listener;
    }

    private void initViews() {
        // Inflating with this as root attaches the layout's children here, which is why the
        // findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(LiveResources.layout.live_view_lecture_quiz_report, this);
        answerContainer = (ViewGroup) findViewById(LiveResources.id.live_quiz_answer_container);
        topNContainer = (LinearLayout) findViewById(LiveResources.id.live_top_n_container);
        noneAnswerView = findViewById(LiveResources.id.live_none_answer);
        userAnswerTitle = (TextView) findViewById(LiveResources.id.live_user_answer_title);
        userAnswerStatus = (TextView) findViewById(LiveResources.id.live_user_answer_status);
        percentView = (QuizPercentView) findViewById(LiveResources.id.live_quiz_percent);
        rankTitle = (TextView) findViewById(LiveResources.id.live_rank_title);

        setBackgroundColor(ColorResources.getColor(LiveResources.color.live_background_white));
    }

    /**
     * onLayout calls refreshAnswerCards whenever this counter reads zero.
     */
    private int answerCardsDrawn = 0;
    /**
     * Fills a fixed grid of eight slots, four per row, creating missing cards lazily so repeated
     * calls reuse the same views. For example, with 6 answers the second row is shown, slots 0 to
     * 5 get labels 1 to 6 and listeners, and slots 6 and 7 are hidden. Answers past the eighth are
     * never shown.
     */
    final public void refreshAnswerCards() {
        if (report == null || report.getAnswers() == null) {
            return;
        }

        final int totalQuizCount = report.getAnswers().size();

        LinearLayout layoutFirst4Items = (LinearLayout) answerContainer.findViewById(LiveResources.id.live_quiz_answer_first4);
        LinearLayout layoutSecond4Items = (LinearLayout) answerContainer.findViewById(LiveResources.id.live_quiz_answer_second4);
        LinearLayout answerCardParent;

        // The whole second row disappears when four or fewer answers exist, so it takes no space.
        if (totalQuizCount <= 4) {
            layoutSecond4Items.setVisibility(View.GONE);
        } else {
            layoutSecond4Items.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < 8; ++i) {
            ViewGroup answerCard;
            if (i < 4) {
                // The loop walks slots in order and adds at most one card per slot, so child index
                // i always matches slot i here and slot i - 4 in the second row.
                if (layoutFirst4Items.getChildCount() < i + 1) {
                    layoutFirst4Items.addView(createAnswerCard(layoutFirst4Items));
                }
                answerCardParent = layoutFirst4Items;
                answerCard = (ViewGroup) answerCardParent.getChildAt(i);
            } else {
                if (layoutSecond4Items.getChildCount() < i - 4 + 1) {
                    layoutSecond4Items.addView(createAnswerCard(layoutSecond4Items));
                }
                answerCardParent = layoutSecond4Items;
                answerCard = (ViewGroup) answerCardParent.getChildAt(i - 4);
            }

            // Extra slots are hidden rather than removed, so a later call with more answers can
            // reuse them.
            if (i >= totalQuizCount) {
                // hide extra views
                ViewClickHelper.setInvisible(answerCard);
            } else {
                // fill the view
                answerCard.setTag(i);
                answerCard.setClickable(true);
                answerCard.setOnClickListener(answerClickListener);

                LiveQuizAnswerReport answerReport = report.getAnswers().get(i);
                answerCard.setVisibility(View.VISIBLE);
                // Labels are one-based, and the card's selected state carries whether that answer
                // was correct.
                ViewClickHelper.setText(answerCard, LiveResources.id.live_text, String.valueOf(i + 1));
                ViewClickHelper.setSelected(answerCard, answerReport.isCorrect());
            }
        }

        // Requested because the children's visibility and content may have changed after the last
        // layout pass.
        requestLayout();
    }

    /**
     * Inflated without attaching, so the parent's layout params are applied but the caller decides
     * when to add the view.
     */
    private View createAnswerCard(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        int layoutId = LiveResources.layout.live_view_quiz_answer_status;
        View view = inflater.inflate(layoutId, parent, false);
        return view;
    }

    /**
     * Last nonzero height seen for topNContainer; while it is zero, onLayout keeps calling
     * showPerfectRankList.
     */
    private int rankListHeight = 0;

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Container heights are only known after layout, so the perfect list is rebuilt here until
        // a real height has been captured.
        if (rankListHeight == 0 && quizType == LectureSectionVO.QuizType.DEFAULT) {
            showPerfectRankList();
        }

        if (answerCardsDrawn == 0) {
            refreshAnswerCards();
        }
    }

    /**
     * Builds up to ten rows of all-correct students, sized to share the container's measured
     * height. With an empty or absent list, it shows the empty view and returns before
     * rankListHeight is set, so onLayout retries on the next pass.
     */
    final public void showPerfectRankList() {
        rankTitle.setText(ColorResources.getString(LiveResources.string.live_all_correct_rank));

        if (report.getPerfectedTimeRankList() == null
                || report.getPerfectedTimeRankList().getItems().isEmpty()) {
            ViewClickHelper.setVisible(noneAnswerView);
            ViewClickHelper.setText(
                    noneAnswerView, LiveResources.id.live_none_answer_text,
                    ColorResources.getString(LiveResources.string.live_no_all_correct_answers_rank_item));
            return;
        }
        // Cleared only after the empty check, so an empty result leaves earlier rows in place
        // under the empty view.
        topNContainer.removeAllViews();
        ViewClickHelper.setGone(noneAnswerView);

        List<LiveQuizRankItem> rankList = report.getPerfectedTimeRankList().getItems();
        int myId = LiveAndroid.getDelegate().getUserId();

        // A zero height, as before the first layout, keeps the previously captured value instead
        // of overwriting it.
        rankListHeight = topNContainer.getHeight() == 0 ? rankListHeight : topNContainer.getHeight();
        // Ten equal slots minus a 1dp gap each: a 500px container on a density where 1dp is 3px
        // gives 50 - 3 = 47px per row.
        int itemHeight = rankListHeight / 10 - DensityUtil.dp2px(1.0F);

        // At most ten rows; a null entry is skipped, yet later rows keep their list position as
        // rank (i + 1).
        for (int i = 0; i < Math.min(rankList.size(), 10); ++i) {
            UserRankView item = new UserRankView(getContext());
            LiveQuizRankItem rankItem = rankList.get(i);
            if (rankItem != null) {
                boolean isMine = (rankItem.getStudentId() == myId);
                // An empty nickname falls back to a label with the student id modulo 10000, e.g.
                // id 1234567 becomes 4567.
                item.bind(i + 1,
                        StringUtils.isEmpty(rankItem.getNickname()) ? "学生 " + (rankItem.getStudentId() % 10000) : rankItem.getNickname(),
                        rankItem.getElapsedTime(),
                        isMine);

                // Width matches the parent, and the wrap-content height is replaced by the
                // computed row height just after.
                LayoutParams p = new LayoutParams(-1, -2);
                p.height = itemHeight;
                p.bottomMargin = DensityUtil.dp2px(1.0F);
                item.setLayoutParams(p);

                topNContainer.addView(item);
            }
        }
    }

    /**
     * Always adds exactly ten children, padding with blank views, so rows keep the same height
     * whether two or ten students rank.
     */
    final public void showCorrectRateRank(boolean isTeamRank) {
        rankTitle.setText(ColorResources.getString(isTeamRank ? LiveResources.string.live_team_rank : LiveResources.string.live_rank));

        if (report == null
                || report.getCorrectRateRankList() == null
                || report.getCorrectRateRankList().getItems().isEmpty()) {
            ViewClickHelper.setVisible(noneAnswerView);
            ViewClickHelper.setText(
                    noneAnswerView, LiveResources.id.live_none_answer_text,
                    ColorResources.getString(LiveResources.string.live_no_one_in_rank));
            return;
        }

        ViewClickHelper.setGone(noneAnswerView);

        topNContainer.removeAllViews();
        List<LiveQuizRankItem> rankList = report.getCorrectRateRankList().getItems();
        int myId = LiveAndroid.getDelegate().getUserId();

        // Each child gets zero height and weight 1 below, so the ten slots split the container
        // evenly.
        for (int i = 0; i < 10; ++i) {
            View rankItemView;
            if (i < rankList.size()) {
                LiveQuizRankItem rankItem = rankList.get(i);
                rankItemView = LayoutInflater.from(getContext()).inflate(LiveResources.layout.live_view_quiz_rank_list_item, topNContainer, false);
                ViewHelper viewHelper = ViewHelper.of(rankItemView);

                int colorResId = LiveResources.color.live_color_FF666666;
                // The current user's row gets a different color resource, applied to ordinal, name
                // and grade alike.
                if (rankItem.getStudentId() == myId) {
                    colorResId = LiveResources.color.live_color_FFFF7400;
                }
                int color = ColorResources.getColor(colorResId);

                // Ordinal is zero-based: 0 to 2 show a medal, and ordinal 3 shows the text "4".
                if (rankItem.getOrdinal() < 3) {
                    viewHelper.setVisibility(LiveResources.id.live_ordinal_image, View.VISIBLE)
                            .setImageResource(LiveResources.id.live_ordinal_image, rankIcons[rankItem.getOrdinal()])
                            .setVisibility(LiveResources.id.live_ordinal_text, View.GONE);
                } else {
                    viewHelper.setVisibility(LiveResources.id.live_ordinal_image, View.GONE)
                            .setVisibility(LiveResources.id.live_ordinal_text, View.VISIBLE)
                            .setText(LiveResources.id.live_ordinal_text, String.valueOf(rankItem.getOrdinal() + 1), color);
                }

                String name = rankItem.getNickname();
                if (StringUtils.isEmpty(name)) {
                    name = "学生 " + (rankItem.getStudentId() % 10000);
                }
                viewHelper.setText(LiveResources.id.live_user_name, name, color);

                // The correct rate is converted by PercentUtils and shown with a percent sign,
                // e.g. "80%".
                int grade = PercentUtils.toPercent(rankItem.getCorrectRate());
                viewHelper.setText(LiveResources.id.live_user_grade, String.format("%d%%", grade), color);
            } else {
                rankItemView = new View(getContext());
            }

            LayoutParams p = new LayoutParams(-1, 0);
            p.weight = 1;
            rankItemView.setLayoutParams(p);

            topNContainer.addView(rankItemView);
        }
    }

    /**
     * Minutes use the unit mark ', and seconds use " and are zero-padded only after a minute.
     * Examples: 5 gives 5", 65 gives 1'05", 75 gives 1'15". The minute count is cast to int.
     */
    public static String formatDuration(long second) {
        int minute = (int) (second / 60);
        String secondString = String.format(minute > 0 ? "%02d" : "%d", (int) (second % 60));
        if (minute == 0) {
            return String.format("%s\"", secondString);
        } else {
            return String.format("%d'%s\"", minute, secondString);
        }
    }
}
