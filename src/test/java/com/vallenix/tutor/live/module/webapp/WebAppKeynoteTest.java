package com.vallenix.tutor.live.module.webapp;

import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.google.protobuf.ByteString;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.vallenix.tutor.live.engine.lecture.proto.LectureModels;
import com.vallenix.tutor.live.module.webapp.browser.LiveWebAppBrowser;
import com.vallenix.tutor.live.primary.LiveRoomsTest;
import com.vallenix.tutor.live.primary.large.large.PLargeLiveActivity;
import com.zensazo.tutor.ShadowEngineSdk;
import com.zensazo.tutor.ShadowLarkV2;
import com.zensazo.tutor.ShadowMMKV;
import com.zensazo.tutor.TestApp;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

/** A keynote page that is a web app: the large live room downloads its bundle from the stand-in, unzips it and loads its page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowMMKV.class, ShadowEngineSdk.class, ShadowLarkV2.class},
        instrumentedPackages = {"com.tencent.mmkv", "com.vallenix.engine.sdk.api"})
public class WebAppKeynoteTest {
    private static String backend;

    @BeforeClass
    public static void backend() throws Exception {
        backend = com.zensazo.tutor.backend.TutorBackend.startAndPointApp();
    }

    @After
    public void destroyRoom() {
        LiveRoomsTest.destroyOpenedRoom();
    }

    @Test
    public void aWebAppKeynotePageLoadsItsPage() throws Exception {
        PLargeLiveActivity room = LiveRoomsTest.openLive(2001, "Fractions", 4, PLargeLiveActivity.class);
        // The teacher's keynote (user data 144) gains page 6, a web app (type 4) whose box (widget 4/11) names its bundle.
        String box = "{\"webAppBox\":{\"webAppInstanceId\":1,\"webAppId\":61,\"webAppVersion\":1,\"webAppBundles\":[{\"id\":1,"
                + "\"resourceId\":\"webapp-fractions\",\"downloadPath\":\"/webapp-fractions.zip\",\"sizeInByte\":0,\"downloadHosts\":[\""
                + backend.replaceAll("/$", "") + "\"],\"version\":1,\"patchExisted\":false}],\"loadUrl\":\"webapp-fractions/index.html\","
                + "\"pageIndex\":0,\"loadType\":0,\"loadInJsb\":false}}";
        CommonProto.Board.Builder keynote = CommonProto.Board.newBuilder().setId(1).setCurrentPageId(1)
                .addSections(CommonProto.LectureSection.newBuilder().setId(6).setType(7)
                        .addPages(CommonProto.LecturePage.newBuilder().setId(6).setType(4).addWidgetConfigs(CommonProto.Member.newBuilder()
                                .setKey(CommonProto.Key.newBuilder().setOrgId(4).setWidgetId(11))
                                .setPayload(ByteString.copyFromUtf8(box)))));
        ShadowEngineSdk.sendUserData(144, keynote.build());
        // The teacher turns to it (user data 240).
        ShadowEngineSdk.sendUserData(240, LectureModels.LargePageState.newBuilder().setPageId(6).build());
        View root = room.getWindow().getDecorView();
        TestApp.waitFor(() -> loaded(root) != null);
        // The room's web-app browser loads the bundle's index page, unzipped from the stand-in's zip, for page 6.
        String url = loaded(root);
        assertTrue(url, url != null && url.startsWith("file://") && url.contains("keynotePageId=6"));
        assertTrue(url, new File(Uri.parse(url).getPath()).isFile());
    }

    /** The URL that the room's web-app browser loads from the bundle, or null. */
    private static String loaded(View view) {
        if (view instanceof LiveWebAppBrowser) {
            String url = ((LiveWebAppBrowser) view).getUrl();
            return url != null && url.contains("/webapp-fractions/index.html?") ? url : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String url = loaded(((ViewGroup) view).getChildAt(i));
                if (url != null) {
                    return url;
                }
            }
        }
        return null;
    }
}
