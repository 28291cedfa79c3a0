package com.bramenia.tutor.module.userStart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.bramenia.tutor.infra.activity.ReusingActivity;
import com.bramenia.tutor.infra.model.user.School;
import com.bramenia.tutor.module.usercenter.account.AccountInfoFragment;
import com.zensazo.tutor.AppLauncher;
import com.zensazo.tutor.R;
import com.zensazo.tutor.ShadowMMKV;
import com.zensazo.tutor.TestApp;
import com.zensazo.tutor.backend.TutorBackend;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

// The account's school: the school search (SelectSchoolFragment) that the account page opens, and
// the city list (SelectCityFragment) of a province, for a school that the search does not find.
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class SelectSchoolTest {

    @BeforeClass
    public static void backend() throws Exception {
        TutorBackend.startAndPointApp();
    }

    @After
    public void putTheProfileBack() throws Exception {
        // Other tests read the seed's school.
        TutorBackend.reset();
    }

    @Test
    public void aTapOnTheResultsHeaderPicksNothingAndASchoolRowPicksItsSchool() throws Exception {
        SelectSchoolFragment search = schoolSearch();
        ((EditText) search.requireView().findViewById(R.id.tutor_text_input)).setText("北京市");
        ListView list = search.requireView().findViewById(R.id.tutor_list_view);
        TestApp.waitFor(() -> list.isShown() && list.getAdapter().getCount() > 1);

        // The list's first row is the results' header.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertFalse(search.requireActivity().isFinishing());

        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        TestApp.waitFor(() -> search.requireActivity().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search.requireActivity()).getResultCode());
    }

    @Test
    public void aCityTappedAgainAfterAFailedUpdateIsSentAsTheSameCity() throws Exception {
        SelectSchoolFragment search = schoolSearch();
        // The search is down: the provinces are listed to choose a city in.
        TutorBackend.failNextCall("/tutor-student-profile/android/schools/suggest");
        ((EditText) search.requireView().findViewById(R.id.tutor_text_input)).setText("某某中学");
        ListView provinces = search.requireView().findViewById(R.id.tutor_list_view);
        TestApp.waitFor(() -> provinces.isShown() && provinces.getAdapter().getCount() > 1);
        // 北京市, after the list's header.
        provinces.performItemClick(provinces.getAdapter().getView(1, null, provinces), 1, 0);
        SelectCityFragment cities = AppLauncher.startedPage(search.requireActivity(), ReusingActivity.class,
                SelectCityFragment.class);
        ListView list = cities.requireView().findViewById(R.id.tutor_list);
        TestApp.waitFor(() -> list.getAdapter() != null);

        // The city 北京市 (110100), after its letter's header; its first update fails.
        TutorBackend.failNextCall("/tutor-student-profile/android/users/current/school");
        ShadowToast.reset();
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        TestApp.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertFalse(cities.requireActivity().isFinishing());

        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        TestApp.waitFor(() -> cities.requireActivity().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cities.requireActivity()).getResultCode());
        School city = (School) shadowOf(cities.requireActivity()).getResultIntent()
                .getSerializableExtra(School.class.getName());
        assertEquals(-110100, city.id);
    }

    /** The school search as the account page opens it for the signed-in student (a junior high one). */
    private static SelectSchoolFragment schoolSearch() throws Exception {
        TutorBackend.reset();
        AppLauncher.signIn();
        AccountInfoFragment account = AppLauncher.open("tutor/user/account", AccountInfoFragment.class);
        account.requireView().findViewById(R.id.school).performClick();
        return AppLauncher.startedPage(account.requireActivity(), ReusingActivity.class, SelectSchoolFragment.class);
    }
}
