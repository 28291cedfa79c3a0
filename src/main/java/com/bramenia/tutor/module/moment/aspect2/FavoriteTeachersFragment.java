/*
 * Shows a paged list of favorite teachers and opens a teacher's detail page when a row is tapped.
 * The adapter built in the constructor is the one createAdapter hands out. loadData asks
 * StudentProfileApi for a page from a cursor and limit. parseData reads the "list" array of the
 * response data as TeacherDetail items, the type that getView and onItemClick cast rows to. A tap
 * routes to the detail page with request code 122. When that page comes back OK with
 * TEACHER_INFO_CHANGED set, the list reloads through onRefresh.
 */
package com.bramenia.tutor.module.moment.aspect2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.vallenix.tutor.base.fragment.TutorLoadListFragment;
import com.vallenix.tutor.base.navigation.TitleNavigationFactory;
import com.google.gson.reflect.TypeToken;
import com.bramenia.android.common.bundle.BundleUtils;
import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.common.util.ScreenUtils;
import com.bramenia.android.common.util.StringUtils;
import com.bramenia.android.mediator.teacher.TeacherLinks;
import com.bramenia.tutor.infra.api.base.ApiUrls;
import com.bramenia.tutor.infra.api.base.BaseApi;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.legacy.padding.ViewPaddingKt;
import com.bramenia.tutor.infra.legacy.view.ViewUtils;
import com.bramenia.tutor.infra.legacy.widget.PageableAdapter;
import com.bramenia.tutor.infra.params.ParamsBuilder;
import com.bramenia.tutor.infra.router.Router;
import com.bramenia.tutor.model.common.teacher.TeacherDetail;
import com.bramenia.tutor.module.moment.R;
import com.bramenia.tutor.module.moment.api.StudentProfileApi;
import com.bramenia.tutor.module.moment.ui.UserItemView;

import java.util.List;

public class FavoriteTeachersFragment extends TutorLoadListFragment implements AdapterView.OnItemClickListener {
    /**
     * Created once in the constructor, so onItemClick reads items from the same object that
     * createAdapter returns.
     */
    private PageableAdapter teacherAdapter;

    public FavoriteTeachersFragment() {
        this.teacherAdapter = new PageableAdapter() {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // convertView is reused only when it is already a UserItemView; a null or other
                // view gets a new UserItemView.
                UserItemView view = null;
                if (convertView instanceof UserItemView) {
                    view = (UserItemView) convertView;
                } else {
                    view = new UserItemView(FavoriteTeachersFragment.this.getContext());
                }
                // A null nickname or desc is shown as an empty string.
                TeacherDetail item = (TeacherDetail) getItem(position);
                view.setAvatarUrl(ApiUrls.getThumbnailUrl(item.getAvatar()));
                // The nickname goes through StringUtils.ellipsizeByWidth with a width argument of
                // 4.
                view.setNickname(StringUtils.ellipsizeByWidth(item.getNickname()
                                                             == null ? "" : item.getNickname(), 4));
                view.setDesc(item.getDesc() == null ? "" : item.getDesc());
                view.setShowArrow(true);
                // Only row 0 gets an 8dp top gap. The else branch resets the gap to 0 because a
                // recycled view may have served as row 0 before.
                if (position == 0) {
                    ViewPaddingKt.setTopPadding(view, ScreenUtils.dpToPx(8.0F));
                }else{
                    ViewPaddingKt.setTopPadding(view, 0);
                }
                return view;
            }


        };
    }

    @Override
    protected void setupView(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        super.setupView(inflater, view, savedInstanceState);
        view.setBackgroundResource(R.color.tutor_color_std_White_01);
        TitleNavigationFactory.setTitle(this, R.string.tutor_my_teacher);
        // Refresh is switched off on both the list view and the refresh view, so this screen has
        // no pull-to-refresh; onActivityResult calls onRefresh instead.
        this.listView.setDividerHeight(0);
        this.listView.setOnItemClickListener(this);
        listView.setDisableRefresh(true);
        listView.setCanRefresh(false);
        refreshView.setCanRefresh(false);
    }

    @Override
    protected PageableAdapter createAdapter() {
        return teacherAdapter;
    }

    @Override
    protected void loadData(String startCursor, int limit, BaseApi.Listener<ApiResponse> listener) {
        StudentProfileApi favoriteTeacherApi = new StudentProfileApi(this);
        favoriteTeacherApi.getFavoriteTeachers(startCursor, limit, listener);
    }

    @Override
    protected List<? extends Object> parseData(ApiResponse result) {
        // Reads the "list" member of result.data taken as a JSON object and parses it as a List of
        // TeacherDetail.
        return GsonHelper.fromJsonList(result.data.getAsJsonObject().get("list"), new TypeToken<List<TeacherDetail>>() {
        }.getType());
    }

    @Override
    protected String getEmptyHint() {
        return ResourceUtils.getString(R.string.tutor_favorite_teacher_empty);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        launchLessonTeacherOverviewPage((TeacherDetail) teacherAdapter.getItem(position));
    }

    private void launchLessonTeacherOverviewPage(TeacherDetail teacher) {
        Bundle bundle = new Bundle();
        fillExtraInfo(teacher, bundle);
        // 122 is the request code checked again in onActivityResult
        BundleUtils.putRequestCode(bundle, 122);
        Router.routeFromFragment(this, TeacherLinks.teacherDetailUri(teacher.getId()), bundle);
    }

    /**
     * Adds "keyfrom" set to "favor" and a "teacherAdsProfile" entry holding the teacher id to the
     * bundle passed to the router.
     */
    private void fillExtraInfo(TeacherDetail teacher, Bundle bundle) {
        bundle.putString("keyfrom", "favor");
        ParamsBuilder.create()
                .put("teacherId", Integer.valueOf(teacher.getId()))
                .saveTo("teacherAdsProfile", bundle);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes other than 122 go to the base class. A 122 result triggers a reload only when it
        // is RESULT_OK and TEACHER_INFO_CHANGED is true; otherwise it is dropped.
        if (requestCode != 122) {
            super.onActivityResult(requestCode, resultCode, data);
        } else if (resultCode == Activity.RESULT_OK && data.getBooleanExtra("TEACHER_INFO_CHANGED", false)) {
            onRefresh();
        }
    }

    @Override
    protected void showEmpty(View empty) {
        super.showEmpty(empty);
        // The image is looked up by id inside the empty view, and the null check guards the case
        // where that view has no such child.
        ImageView imageView = (ImageView) empty.findViewById(R.id.tutor_empty_image);
        ViewUtils.showView(imageView, false);
        if(imageView != null) {
            imageView.setImageResource(R.drawable.tutor_icon_no_favorite_teachers);
        }
        ViewUtils.bindClick(empty, R.id.tutor_empty, (View.OnClickListener) null);
    }

}
