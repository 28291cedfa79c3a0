/*
 * Drives ModifyNickNamePresenter against the test backend through a view that only records what it
 * is told. open() asks for the current nickname state and waits until a name has been set and
 * every showLoading has been matched by a hideLoading. rename() sends a YTKUserInfo serialized to
 * JSON and waits only for loading to end. Each test starts the app with its backend, and the
 * @After reset puts the seeded profile back so a rename here cannot change what other tests read.
 */
package com.bramenia.tutor.module.usercenter.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.tutor.model.YTKUserInfo;
import com.zensazo.tutor.R;
import com.zensazo.tutor.TestApp;
import com.zensazo.tutor.backend.TutorBackend;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// User centre: changing the nickname (ModifyNickNamePresenter through the woven aspect, and
// AccountApi's profile calls against the backend's profile).
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ModifyNickNameTest {

    /** The nickname screen as the presenter drives it. */
    static final class NicknameScreen implements ModifyNickNamePresenter.IView {
        final List<String> toasts = new ArrayList<>();
        String nickname;
        String tips;
        /**
         * Boolean rather than boolean, so null can show that setCanModify was never called.
         */
        Boolean canModify;
        boolean finished;
        /**
         * showLoading calls minus hideLoading calls; zero means every loading shown has been
         * hidden, which both wait conditions rely on.
         */
        int loading;

        @Override public void showLoading(String hint) { loading++; }
        @Override public void hideLoading() { loading--; }
        @Override public void showToast(String msg) { toasts.add(msg); }
        @Override public void setNickName(String name) { nickname = name; }
        @Override public void setTips(String t) { tips = t; }
        @Override public void setCanModify(boolean can) { canModify = can; }
        @Override public void finishEdit() { finished = true; }
    }

    @Before
    public void start() throws Exception {
        TestApp.startWithBackend();
    }

    @After
    public void putTheProfileBack() throws Exception {
        // Other tests read the seed's nickname.
        TutorBackend.reset();
    }

    private static NicknameScreen open() throws Throwable {
        NicknameScreen screen = new NicknameScreen();
        new ModifyNickNamePresenter(screen).updateNickByUpdateTime();
        // Both conditions are needed: the name shows the answer arrived, and loading == 0 shows
        // the presenter has also hidden its loading.
        TestApp.waitFor(() -> screen.nickname != null && screen.loading == 0);
        return screen;
    }

    private static NicknameScreen rename(String nickname) throws Throwable {
        NicknameScreen screen = new NicknameScreen();
        YTKUserInfo info = new YTKUserInfo();
        info.setNickname(nickname);
        // As the nickname fragment sends it.
        new ModifyNickNamePresenter(screen).uploadNickInfo2Server(GsonHelper.toJson2(info));
        // A rename sets no name, so only the loading count shows that the upload has ended,
        // whether it was accepted or refused.
        TestApp.waitFor(() -> screen.loading == 0);
        return screen;
    }

    @Test
    public void aNewNicknameIsSavedAndThenLockedForThirtyDays() throws Throwable {
        NicknameScreen first = open();
        assertEquals("学员100001", first.nickname);
        assertEquals(Boolean.TRUE, first.canModify);
        assertEquals(ResourceUtils.getString(R.string.tutor_user_info_edit_nickname_new_user), first.tips);

        NicknameScreen renamed = rename("小明同学");
        assertTrue(renamed.finished);
        assertEquals(List.of(ResourceUtils.getString(R.string.tutor_user_info_edit_nickname_update_succeed)), renamed.toasts);

        // A fresh screen and presenter, so the state read here comes from the backend and not from
        // the first screen's fields.
        NicknameScreen after = open();
        assertEquals("小明同学", after.nickname);
        assertEquals(Boolean.FALSE, after.canModify);
        // Only checks that the tips differ from the new-user text; the exact wording after a
        // change is not fixed by this test.
        assertFalse(after.tips.equals(first.tips));
    }

    @Test
    public void aNicknameTooLongIsRefusedWithItsMessage() throws Throwable {
        // Nine Chinese characters count 18, over the 16 allowed.
        NicknameScreen renamed = rename("一二三四五六七八九");
        assertFalse(renamed.finished);
        assertEquals(List.of(ResourceUtils.getString(R.string.tutor_user_info_edit_nickname_length_exceed)), renamed.toasts);

        // The refused name never reached the backend: the seeded nickname is still the one read
        // back.
        assertEquals("学员100001", open().nickname);
    }
}
