/*
 * Follows a lesson order's payment with the QR method through the UI against the test backend,
 * then reads the displayed code back with ZXing. The ImageView's bitmap is copied into an int
 * array of ARGB pixels, binarized and decoded, and the decoded text is compared with the link
 * issued for order 3002. Last, the paid-check button is pressed, and the test expects the unpaid
 * toast while the page stays open.
 */
package com.vallenix.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.bramenia.tutor.module.payment.LessonOpenOrderFragment;
import com.bramenia.tutor.module.payment.PaymentIds;
import com.bramenia.tutor.module.payment.QRPayFragment;
import com.bramenia.tutor.module.payment.model.PayMethod;
import com.bramenia.tutor.module.payment.ui.PayMethodItemView;
import com.bramenia.tutor.module.payment.ui.PayMethodView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.bramenia.tutor.module.payment.R;
import com.zensazo.tutor.AppLauncher;
import com.zensazo.tutor.ShadowMMKV;
import com.zensazo.tutor.TestApp;
import com.zensazo.tutor.backend.TutorBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * A parent's QR payment: the order confirmation's "qrPay" method opens the QR page, whose code the stand-in gives;
 * the pay stand-ins leave the order unpaid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class QrPayTest {
    @BeforeClass
    public static void backend() throws Exception {
        TutorBackend.startAndPointApp();
    }

    @Test
    public void theOrdersQrPaymentShowsACodeThatReadsAsTheStandInsLink() throws Exception {
        // Resets the backend so order 3002 starts unpaid whatever ran before.
        TutorBackend.reset();
        AppLauncher.signIn();
        // Order 3002 costs more than the balance holds: a third party pays the rest, here a parent by QR code.
        LessonOpenOrderFragment order = AppLauncher.open("tutor/user/lessonOrder/pay?orderId=3002", LessonOpenOrderFragment.class);
        PayMethodView methods = order.getView().findViewById(R.id.payMethodView);
        TestApp.waitFor(() -> methods.getChildCount() > 0);
        // Clicks the item whose method is PayMethod.QR; if there is none, nothing is clicked and
        // the QR page the test waits for later never opens.
        for (int i = 0; i < methods.getChildCount(); i++) {
            PayMethodItemView item = (PayMethodItemView) methods.getChildAt(i);
            if (item.getPayMethod() == PayMethod.QR) {
                item.performClick();
            }
        }
        // The lesson order's commitment notice is read and ticked.
        order.getView().findViewById(PaymentIds.ViewIds.commitmentAnnounceCheckBox).performClick();
        order.getView().findViewById(R.id.openOrderPay).performClick();

        // The QR page is expected in a new activity of the same class as the order page.
        QRPayFragment qr = AppLauncher.startedPage(order.getActivity(), order.getActivity().getClass(), QRPayFragment.class);
        ImageView code = qr.getView().findViewById(PaymentIds.ViewIds.tutor_qr_pay_wx_image);
        // The code image is set asynchronously, so the test waits for a drawable.
        TestApp.waitFor(() -> code.getDrawable() != null);
        // The WeChat tab shows first; its code reads as the link that the stand-in gave for the order.
        Bitmap bitmap = ((BitmapDrawable) code.getDrawable()).getBitmap();
        // width × height ints; getPixels fills them row by row with a stride equal to the width,
        // the layout RGBLuminanceSource reads.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        BinaryBitmap read = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)));
        // decode throws if no QR code is found, which fails the test as well.
        assertEquals("weixin://qrpay/3002", new QRCodeReader().decode(read).getText());

        // Nothing is paid: "I have paid" looks the order up, which is still unpaid, and the page stays.
        ShadowToast.reset();
        qr.getView().findViewById(PaymentIds.ViewIds.tutor_qr_pay_btn).performClick();
        TestApp.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(qr.getString(PaymentIds.StringIds.tutor_qr_pay_unpaid_tip), ShadowToast.getTextOfLatestToast());
        // The activity is not finishing, so the unpaid check left the page open.
        assertFalse(qr.getActivity().isFinishing());
    }
}
