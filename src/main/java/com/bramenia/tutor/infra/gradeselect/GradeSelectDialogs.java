/*
 * Fetches the grade catalogue from the server and shows it in a dialog where the user picks a
 * grade, grouped by study phase. show checks the network and loads AllGrades; if the fragment is
 * still attached, showDialog builds one GradeSelectPhaseView per phase, all wired to a shared
 * selection delegate. Picking a grade saves it through UserHelper, logs the event and closes the
 * dialog. The outcome reaches the caller through GradeSelectCallback, with cancellation reported
 * as an error with an empty message. The static selectedView carries the highlighted grade view
 * between these steps.
 */
package com.bramenia.tutor.infra.gradeselect;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.tutor.user.api.UserProfileApi;
import com.vallenix.tutor.user.helper.UserHelper;
import com.bramenia.android.common.helper.EyeShieldHelper;
import com.bramenia.android.common.helper.NetworkHelper2;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.common.util.ScreenUtils;
import com.bramenia.android.common.util.StatusBarUtils;
import com.bramenia.tutor.infra.api.base.NetApiException;
import com.bramenia.tutor.infra.api.callback.ClassResultCallback;
import com.bramenia.tutor.infra.fragment.BaseFragment;
import com.bramenia.tutor.infra.frog.FrogLoggers;
import com.bramenia.tutor.infra.gradeselect.model.AllGrades;
import com.bramenia.tutor.infra.model.user.Grade;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * 年级选择 dialog
 */
public class GradeSelectDialogs {
    /**
     * Being static, this outlives a single dialog; showDialog resets it before binding phases so a
     * new dialog starts without a view from an earlier one.
     */
    private static View selectedView;

    public static void show(final BaseFragment fragment, final Grade grade, final GradeSelectCallback callback) {
        // With no network the request is not made, and the caller gets the generic network error
        // text with no exception.
        if (!NetworkHelper2.isNetworkAvailable()) {
            callback.onGradeError(ResourceUtils.getString(R.string.tutor_api_net_error), null);
            return;
        }

        new UserProfileApi(fragment).getGrades(new ClassResultCallback<AllGrades>() {
            @Override
            protected void onResult(AllGrades result) {
                super.onResult(result);
                // The reply can arrive after the fragment has left its activity, when getContext
                // would give null for inflating the dialog.
                if (!fragment.isAdded()) {
                    return;
                }
                showDialog(fragment, grade, result, callback);
            }

            @Override
            protected boolean shouldIgnoreError(NetApiException exception) {
                // The caller hears of every request error here, and whether the error is also
                // handled further is left to the super implementation.
                callback.onGradeError(ResourceUtils.getString(R.string.tutor_request_grade_info_error), exception);
                return super.shouldIgnoreError(exception);
            }

            @Override
            protected Class<AllGrades> getResultClass() {
                return AllGrades.class;
            }
        });
    }

    private static void showDialog(final BaseFragment fragment,
                                   final Grade grade,
                                   AllGrades allGrades,
                                   final GradeSelectCallback callback) {
        View layout = LayoutInflater.from(fragment.getContext()).inflate(R.layout.tutor_dialog_grade_select, null);
        final AlertDialog dialog =
                new AlertDialog.Builder(fragment.getContext(), R.style.tutor_alert).create();

        TextView tvTitle = layout.findViewById(R.id.title);
        tvTitle.setText(allGrades.getName());

        TextView tvNote = layout.findViewById(R.id.note);
        tvNote.setText(allGrades.getSubname());
        tvNote.setVisibility(TextUtils.isEmpty(allGrades.getSubname()) ? View.GONE : View.VISIBLE);

        // A user who already has a valid grade may dismiss the dialog; without one, back press,
        // outside touch and background tap are all disabled, so a grade must be picked.
        final boolean valid = Grade.isValid(grade);

        final Function2<View, Grade, Unit> onSelectDelegate = new Function2<View, Grade, Unit>() {
            @Override
            public Unit invoke(View view, final Grade selectedGrade) {
                // Clears the highlight on the previous view unless that same view was tapped
                // again, then forgets it; the tapped view's own state is left to the phase view.
                if (selectedView != null && selectedView != view) {
                    selectedView.setSelected(false);
                }
                selectedView = null;

                // The caller learns of the pick only when UserHelper reports success or failure,
                // not when the dialog closes.
                UserHelper.updateGrade(selectedGrade, new Function1<Grade, Unit>() {
                    @Override
                    public Unit invoke(Grade grade) {
                        callback.onGradeSelected(grade);
                        return Unit.INSTANCE;
                    }
                }, new Function2<String, NetApiException, Unit>() {
                    @Override
                    public Unit invoke(String message, NetApiException netApiException) {
                        callback.onGradeError(message, netApiException);
                        return Unit.INSTANCE;
                    }
                });
                // Here grade is the one passed to showDialog, not the inner lambda's parameter: an
                // existing valid grade logs gradeReset, and a first choice logs gradeset.
                if (Grade.isValid(grade)) {
                    FrogLoggers.create("gradeReset")
                            .param("gradeId", selectedGrade.getId())
                            .child("grade");
                } else {
                    FrogLoggers.create("gradeset")
                            .param("gradeId", selectedGrade.getId())
                            .child("grade");
                }
                // dismiss does not fire the cancel listener, so a pick never reports the
                // empty-message error.
                dialog.dismiss();
                return Unit.INSTANCE;
            }
        };

        LinearLayout phaseContainer = layout.findViewById(R.id.phase_container);
        selectedView = null;
        for (AllGrades.PhaseWithGrades phaseWithGrades : allGrades.getPhases()) {
            GradeSelectPhaseView phaseGradesLayout = new GradeSelectPhaseView(fragment.getContext());
            phaseGradesLayout.setDelegate(onSelectDelegate);
            // bindPhase returns the view for the current grade when its phase holds it; if several
            // phases return one, the last one wins.
            View selectView = phaseGradesLayout.bindPhase(phaseWithGrades, grade);
            if (selectView != null) {
                selectedView = selectView;
            }
            phaseContainer.addView(phaseGradesLayout);
        }

        // Tapping the dialog background acts like cancel, but only when the current grade is
        // valid.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (valid) {
                    dialog.cancel();
                }
            }
        });

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancellation goes through onGradeError with an empty message and no exception.
                callback.onGradeError("", null);
            }
        });

        dialog.setCancelable(valid);
        dialog.setCanceledOnTouchOutside(valid);

        // Without a window the dialog cannot be sized, so it is not shown and the caller gets the
        // same empty error as a cancel.
        if (dialog.getWindow() == null) {
            callback.onGradeError("", null);
            return;
        }

        // AlertDialog installs its own content when first shown, so the custom layout is set
        // afterwards to replace it.
        dialog.show();
        dialog.setContentView(layout);

        adjustWindow(dialog.getWindow(), layout);
        EyeShieldHelper.setEyeShield(dialog);
    }

    private static void adjustWindow(Window window, View layout) {
        StatusBarUtils.setStatusBarStyle(window);
        // measure(0, 0) passes unspecified specs, so the layout reports its natural height, which
        // then becomes the window height.
        layout.measure(0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        // Leaves a 15dp margin on each side: if dp2px turns 15dp into 45px on a 1080px-wide
        // screen, the width is 1080 − 90 = 990px.
        lp.width = ScreenUtils.getScreenWidth() - 2 * ScreenUtils.dp2px(15.0F);
        lp.height = layout.getMeasuredHeight();
        window.setAttributes(lp);
    }

}
