/*
 * Shows a QR code for paying an order by one of two mobile wallets, with a live countdown to the
 * order's expiry, and returns a numeric result to the host screen when it closes. A QRPayPresenter
 * built from the "qr_order" argument makes the decisions and calls back through the QRPayView
 * methods here. Those callbacks draw the code, switch between the main, error and cancelled pages,
 * and open dialogs. The fragment forwards taps and back presses to the presenter. A main-thread
 * Handler re-posts OrderPollTask every second until the presenter's expiry time passes.
 */
package com.bramenia.tutor.module.payment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenix.qrcode.QrCodeGenerator;
import com.vallenix.tutor.base.fragment.PresenterFragment;
import com.bramenia.android.common.dialog.ConfirmDialog;
import com.bramenia.android.common.text.builder.SpannableBuilder;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.common.util.TimeUtils;
import com.bramenia.android.common.util.ToastUtils;
import com.bramenia.tutor.infra.api.helper.ApiErrorHelper;
import com.bramenia.tutor.infra.frog.FrogLoggers;
import com.bramenia.tutor.infra.frog.FrogLogger;
import com.bramenia.tutor.infra.legacy.view.ViewHolder;
import com.bramenia.tutor.infra.legacy.view.ViewUtils;
import com.bramenia.tutor.module.payment.dialog.OpenOrderPoller;
import com.bramenia.tutor.module.payment.money.ActivityStateUtil;
import com.bramenia.tutor.module.payment.model.QROrder;

/**
 * 扫码支付
 */

public class QRPayFragment extends PresenterFragment implements QRPayView {
    /**
     * Pixel size for the QR bitmap if the dimension resources are never read; getQRCodeSize
     * replaces both values during setupView.
     */
    private final static int DEFAULT_IMG_SIZE = 370;

    private ImageView wxImage;
    private ImageView alipayImage;
    private TextView timeLimitHint;

    /**
     * Built in onCreate, so it must exist before setupView attaches this view to it and before any
     * countdown tick reads it.
     */
    QRPayPresenter presenter;

    private int qrCodeWidth = DEFAULT_IMG_SIZE;
    private int qrCodeHeight = DEFAULT_IMG_SIZE;

    /**
     * 首次点击支付宝时交由presenter处理, 之后直接切换
     */

    private boolean alipayFirst = true;

    /**
     * 为true时, 下一次展示错误页不再toast网络异常
     */
    private boolean resultShown = true;

    private CheckedTextView wxRadio;
    private CheckedTextView alipayRadio;

    /**
     * The inflated layout root, kept for ViewHolder lookups of the three page containers and the
     * amount and hint texts.
     */
    private View rootView2;

    private FrogLogger pageHelper;

    /**
     * handler处理订单倒计时任务
     */

    Handler handler = new Handler();
    /**
     * The countdown task last posted, kept so onDestroy can remove it; stays null until render
     * first runs.
     */
    OrderPollTask pollTask = null;

    /**
     * One countdown tick: redraws the remaining time, then either schedules itself a second later
     * or, once the current time reaches the expiry, asks the presenter to check the order for the
     * timeout case and stops.
     */
    private class OrderPollTask implements Runnable {
        @Override
        public void run() {
            // A tick can still arrive after the fragment is detached, and rendering then would
            // touch views that no longer belong to a screen.
            if (!isAdded()) {
                return;
            }

            renderTimeLeft(presenter.getExpiredTime());

            if (TimeUtils.currentTimeMillis() < presenter.getExpiredTime()){
                handler.postDelayed(this, 1000);
            }else {
                presenter.checkOrderPaidCallbackForTimeOut();
                handler.removeCallbacks(this);
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The arguments bundle must carry a serializable QROrder under "qr_order"; without it the
        // presenter is built with a null order.
        Bundle bundle = getArguments();

        pageHelper = FrogLoggers.fromBundle(bundle, getClass());
        final QROrder order = (QROrder) bundle.getSerializable("qr_order");

        presenter = new QRPayPresenter(order,
                new CommerceRepository(this),
                new OpenOrderPoller());

        addPresenter(presenter);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupView(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        // These three views are looked up before super.setupView; the radios are looked up later,
        // after their clicks are bound.
        wxImage = (ImageView) view.findViewById(PaymentIds.ViewIds.tutor_qr_pay_wx_image);
        alipayImage = (ImageView) view.findViewById(PaymentIds.ViewIds.tutor_qr_pay_alipay_image);
        timeLimitHint = (TextView) view.findViewById(PaymentIds.ViewIds.tutor_qr_pay_time_limit_hint);

        super.setupView(inflater, view, savedInstanceState);

        rootView2 = view;

        // The main page is shown straight away, which hides the error and cancelled pages until
        // the presenter reports otherwise.
        presenter.attachView(this);
        getQRCodeSize();
        initErrorView();
        initOrderCancelPage();
        showMainPage();

        // frog
        pageHelper.event("Qr");

        ViewUtils.bindClicks(view, new int[]{
                PaymentIds.ViewIds.tutor_qr_pay_weixin_radio,
                PaymentIds.ViewIds.tutor_qr_pay_alipay_radio,
                PaymentIds.ViewIds.tutor_qr_pay_btn}, new QRPayViewClickListener(this));

        // findViewById
        wxRadio = (CheckedTextView) view.findViewById(PaymentIds.ViewIds.tutor_qr_pay_weixin_radio);
        alipayRadio = (CheckedTextView) view.findViewById(PaymentIds.ViewIds.tutor_qr_pay_alipay_radio);
    }

    private void getQRCodeSize(){
        ResourceUtils.getDimensionPixelOffset(PaymentIds.DimenIds.tutor_qr_code_height);
        // Both values are offsets in pixels, so the generated bitmap matches the on-screen size on
        // each display density.
        qrCodeHeight = ResourceUtils.getDimensionPixelOffset(PaymentIds.DimenIds.tutor_qr_code_height);
        qrCodeWidth = ResourceUtils.getDimensionPixelOffset(PaymentIds.DimenIds.tutor_qr_code_width);
    }

    private void initErrorView(){
        // The whole error page is the retry target, so a tap anywhere on it triggers the retry
        // listener.
        final View errorLayout = findViewById2(PaymentIds.ViewIds.tutor_qr_order_error_page);
        errorLayout.setOnClickListener(new QRPayRetryClickListener(this));
    }

    private void initOrderCancelPage() {
        // The cancelled page gets its own listener so that its taps are consumed there.
        ViewHolder.of(rootView2).setOnClickListener(PaymentIds.ViewIds.tutor_qr_pay_order_cancel_page,
                new QRPayNoOpClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Bitmaps drawn in render are recycled here, and any pending countdown tick is removed so
        // it cannot fire after destruction.
        recycleImageView(wxImage);
        recycleImageView(alipayImage);
        handler.removeCallbacks(pollTask);
    }

    /**
     * 设置布局
     */
    @Override
    protected int getLayoutId() {
        return PaymentIds.LayoutIds.tutor_fragment_qr_pay;
    }

////////////////////////////////////////////////////////////////////////////////////////////////
// QRPayView methods
////////////////////////////////////////////////////////////////////////////////////////////////

////////////////////////////////////////////////////////////////////////////////////////////////
// render
////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 选择支付方式然回调
     */
    @Override
    public void render(QRPayPresenter.QRPayType qrPayType, double money, String qrCodeUrl) {
        // Every render returns to the main page, even when it follows an error or a cancellation.
        showMainPage();

        // If the pay type matches neither case, the tip stays empty and the wallet image keeps
        // whatever visibility it had.
        ImageView target = wxImage;
        String tip = "";

        switch (qrPayType){
            case ALIPAY:
                tip = ResourceUtils.getString3(PaymentIds.StringIds.tutor_qr_pay_alipay_tip);
                target = alipayImage;
                visibleQRAlipayOnly();
                break;

            case WX:
                tip = ResourceUtils.getString3(PaymentIds.StringIds.tutor_qr_pay_weixin_tip);
                target = wxImage;
                visibleQRWXOnly();
                break;
        }

        if (!TextUtils.isEmpty(qrCodeUrl)) {
            Bitmap bitmap = QrCodeGenerator.createQrBitmap(qrCodeUrl, qrCodeWidth, qrCodeHeight);
            // The old bitmap is recycled only when a new one was generated, so a failed generation
            // leaves the previous code in place.
            if (bitmap != null) {
                recycleImageView(target);
            }
            renderQRImage(target, bitmap);
        }

        // The amount is formatted to two decimals, e.g. 12.5 becomes "12.50".
        ViewHolder.of(rootView2)
                .setText(PaymentIds.ViewIds.tutor_qr_pay_money, String.format("%.2f", money))
                .setText(PaymentIds.ViewIds.tutor_qr_pay_hint, tip)
                .setText(PaymentIds.ViewIds.tutor_qr_pay_yuan, "¥");

        renderOrderExpiredTime();
        // Marks a successful render, so the next error page after it shows without a toast.
        resultShown = true;
    }

    private void recycleImageView(ImageView imageView) {
        if (imageView == null) {
            return;
        }

        final Drawable drawable = imageView.getDrawable();
        // Only bitmap-backed drawables have a bitmap to free, and an already recycled one is
        // skipped so recycle is not repeated.
        if (drawable instanceof BitmapDrawable) {
            final BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable != null) {
                Bitmap bitmap = bitmapDrawable.getBitmap();
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }
    }

    /**
     * Returns false and changes nothing when either argument is null.
     */
    private boolean renderQRImage(ImageView imageView, Bitmap bitmap){
        if(imageView != null &&
                bitmap != null){
            imageView.setImageBitmap(bitmap);
            return true;
        }

        return false;
    }

    /**
     * Draws the time once immediately, then clears every pending message on the handler, so
     * repeated renders never leave two countdowns ticking at once.
     */
    protected void renderOrderExpiredTime() {
        renderTimeLeft(this.presenter.getExpiredTime());
        handler.removeCallbacksAndMessages(null);
        pollTask = new OrderPollTask();
        handler.post(pollTask);
    }

    @Override
    public void switchToAlipayTab() {
        selectAlipayMethod();
    }

    /**
     * 倒计时, 更新剩余时间
     *
     * @param expiredTime
     */
    private void renderTimeLeft(long expiredTime) {
        // Clamped at zero so an expired order reads 00:00, not negative numbers. Example: 125,000
        // ms left gives 125000 / 60000 = 2 minutes and (125000 % 60000) / 1000 = 5 seconds, shown
        // as "02" and "05".
        final long timeLeftMillis = Math.max(0, expiredTime - TimeUtils.currentTimeMillis());

        this.timeLimitHint.setText(SpannableBuilder.create()
                .append("订单将于")
                .append(String.format("%02d", timeLeftMillis / DateUtils.MINUTE_IN_MILLIS)).setBold()
                .append("分")
                .append(String.format("%02d", (timeLeftMillis % DateUtils.MINUTE_IN_MILLIS) / DateUtils.SECOND_IN_MILLIS)).setBold()
                .append("秒后失效")
                .getText()
        );
    }

    /**
     * 微信支付
     */
    public void visibleQRWXOnly() {
        // Hidden with INVISIBLE, not GONE, so the other image keeps its space in the layout when
        // the code switches.
        if (wxImage != null) {
            wxImage.setVisibility(View.VISIBLE);
        }

        if (alipayImage != null) {
            alipayImage.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 支付宝支付
     */
    public void visibleQRAlipayOnly() {
        if (wxImage != null) {
            wxImage.setVisibility(View.INVISIBLE);
        }

        if (alipayImage != null) {
            alipayImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * toast, 网络异常
     */
    @Override
    public void toastNetworkError() {
        ApiErrorHelper.showErrorToast();
    }

    @Override
    public void renderOrderCancelled() {
        showOrderCancelledPage();
    }

    @Override
    public void renderErrorView() {
        // Updates the error page's text and image before showing it.
        ApiErrorHelper.updateErrorTextAndImage(findViewById2(PaymentIds.ViewIds.tutor_qr_order_error_page));
        showErrorPage();

        // Right after a successful render (or on first use) the error page appears silently. A
        // second error in a row also shows a network toast.
        if (resultShown) {
            resultShown = false;
        } else {
            ApiErrorHelper.showErrorToast();
        }
    }

    @Override
    public void showProgress() {
        showStatusDialog(PaymentIds.StringIds.tutor_loading);
    }


    @Override
    public void showConfirmProgress() {
        showStatusDialog(PaymentIds.StringIds.tutor_qr_pay_confirming);
    }

    @Override
    public void dismissProgress() {
        dismissStatusDialog();
    }

    /**
     * 支付方式选择
     *
     * @param v
     */
    final void onClick(View v) {
        // The first tap on the second wallet's radio goes through the presenter and sets the flag.
        // Every later tap switches directly, as the flag's comment states.
        int id = v.getId();

        if ((id == PaymentIds.ViewIds.tutor_qr_pay_alipay_radio)) {
            if (alipayFirst) {
                alipayFirst = false;
                presenter.checkOrderPaidCallbackForSwitchAlipay();
            } else {
                selectAlipayMethod();
            }
        } else if ((id == PaymentIds.ViewIds.tutor_qr_pay_weixin_radio)) {
            selectWXpayMethod();
        } else if (id == PaymentIds.ViewIds.tutor_qr_pay_btn) {
            presenter.checkOrderPaidForBtn();
        }
    }

    /**
     * The radios are flipped here before the presenter is told, so the checked state shows even if
     * the presenter then re-renders.
     */
    final void selectAlipayMethod() {
        alipayRadio.setChecked(true);
        wxRadio.setChecked(false);
        presenter.preSelectAlipayTab();
    }

    private void selectWXpayMethod() {
        alipayRadio.setChecked(false);
        wxRadio.setChecked(true);
        presenter.preSelectWXTab();
    }

    /**
     * The result code depends on the visible page. On the main page the presenter decides, because
     * the order may already be paid. The error page returns 2 and the cancelled page returns 3. If
     * no page is visible, 2 is returned as well.
     */
    private void back() {
        if (isPageVisible(PaymentIds.ViewIds.tutor_qr_pay_main_page)) {
            presenter.checkOrderPaidForBack();
        } else if (isPageVisible(PaymentIds.ViewIds.tutor_qr_order_error_page)) {
            finishSelf(2);
        } else if (isPageVisible(PaymentIds.ViewIds.tutor_qr_pay_order_cancel_page)) {
            finishSelf(3);
        } else {
            finishSelf(2);
        }
    }

    /**
     * back confirm
     */
    @Override
    public void showBackConfirmDialog() {
        // Showing a dialog on a finishing or destroyed activity is skipped rather than attempted.
        if(!ActivityStateUtil.isActivityAlive(getActivity())){
            return;
        }

        // The positive button is labelled as cancel. The negative button confirms going back and
        // passes this fragment to DialogCancelListener.
        new ConfirmDialog(getActivity())
                .setTitle(ResourceUtils.getString3(PaymentIds.StringIds.tutor_qr_pay_return_tip))
                .setPositiveButton(ResourceUtils.getString3(PaymentIds.StringIds.tutor_cancel), false)
                .setNegativeButton(new DialogCancelListener(this), ResourceUtils.getString3(PaymentIds.StringIds.tutor_confirm_back))
                .show();
    }

    /**
     * 选了支付宝支付时confirm
     */
    @Override
    public void showAlipayMethodConfirmDialog() {
        if(!ActivityStateUtil.isActivityAlive(getActivity())){
            return;
        }

        new ConfirmDialog(getActivity())
                .setTitle(ResourceUtils.getString3(PaymentIds.StringIds.tutor_qr_pay_switch_tip))
                .setPositiveButton(ResourceUtils.getString3(PaymentIds.StringIds.tutor_cancel), false, new DialogDismissListener(this))
                .setNegativeButton(ResourceUtils.getString3(PaymentIds.StringIds.tutor_confirm_switch), false, new DialogConfirmListener(this))
                .show();
    }

    /**
     * back
     */

    @Override
    public boolean interceptBackPress() {
        // Always returns true, so the host never runs its default back handling; closing happens
        // only through finishSelf.
        back();
        return true;
    }

    /**
     * toast, 订单未支付
     */
    @Override
    public void toastUnpaid() {
        ToastUtils.show(getActivity(), ResourceUtils.getString3(PaymentIds.StringIds.tutor_qr_pay_unpaid_tip));
    }

    /**
     * pay success callback
     */
    @Override
    public void paySuccess() {
        // Result codes used in this class: 1 is paid, 2 is error or abandoned, 3 is order
        // cancelled.
        finishSelf(1);
    }

    @Override
    public void backWithError() {
        finishSelf(2);
    }

    final void finishSelf(final int result) {
        // An empty Intent is passed, so the caller gets only the result code and no extras.
        setResultAndFinish(result, new Intent());
    }

    /**
     * The three page methods each set exactly one container VISIBLE and the others GONE, which
     * back() relies on to tell pages apart.
     */
    private void showMainPage() {
        ViewHolder.of(rootView2)
                .setVisibility(PaymentIds.ViewIds.tutor_qr_pay_main_page, View.VISIBLE)
                .setVisibility(PaymentIds.ViewIds.tutor_qr_order_error_page, View.GONE)
                .setVisibility(PaymentIds.ViewIds.tutor_qr_pay_order_cancel_page, View.GONE);
    }

    private void showErrorPage() {
        ViewHolder.of(rootView2)
                .setVisibility(PaymentIds.ViewIds.tutor_qr_pay_main_page, View.GONE)
                .setVisibility(PaymentIds.ViewIds.tutor_qr_pay_order_cancel_page, View.GONE)
                .setVisibility(PaymentIds.ViewIds.tutor_qr_order_error_page, View.VISIBLE);
    }

    private void showOrderCancelledPage() {
        ViewHolder.of(rootView2)
                .setVisibility(PaymentIds.ViewIds.tutor_qr_pay_main_page, View.GONE)
                .setVisibility(PaymentIds.ViewIds.tutor_qr_pay_order_cancel_page, View.VISIBLE)
                .setVisibility(PaymentIds.ViewIds.tutor_qr_order_error_page, View.GONE);
    }

    private boolean isPageVisible(int viewId) {
        // The lookup result is used without a null check, so each id passed must exist in the
        // layout.
        return ViewHolder.of(rootView2).findView(viewId).getVisibility() == View.VISIBLE;
    }
}
