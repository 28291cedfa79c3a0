/*
 * Fragment screen for creating, editing, switching and deleting a delivery address. The launch
 * arguments set the mode. With no address it creates a new one. With an address it fills the form
 * and shows save and delete entries. With the delivery-info flag it also shows a confirm button
 * and a switch-address entry. onConfirm checks the network, validates the fields, then either
 * updates the address or saves it through one of two save calls; saveCallback then finishes with a
 * result or first shows a synchronize dialog. The area list picked in a child screen is kept in a
 * field and is what gets submitted.
 */
package com.bramenia.tutor.module.address;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.tutor.base.fragment.BaseViewFragment;
import com.vallenix.tutor.base.navigation.TitleNavigationFactory;
import com.bramenia.android.common.dialog.ConfirmDialog;
import com.bramenia.android.common.helper.NetworkHelper2;
import com.bramenia.android.common.keyboard.KeyboardUtils;
import com.bramenia.android.common.util.CollectionUtils;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.common.util.ToastUtils;
import com.bramenia.tutor.infra.api.base.NetApiException;
import com.bramenia.tutor.infra.api.callback.ClassResultCallback;
import com.bramenia.tutor.infra.api.callback.CombinedCallback;
import com.bramenia.tutor.infra.api.helper.ApiErrorHelper;
import com.bramenia.tutor.infra.frog.FrogLogger;
import com.bramenia.tutor.infra.frog.FrogLoggers;
import com.bramenia.tutor.infra.navigation.TitleNavigation;
import com.bramenia.tutor.module.address.api.AddressApi;
import com.bramenia.tutor.module.model.misc.DeliveryAddress;
import com.vallenix.android.tutorcommon.util.RegUtils;
import com.zensazo.android.common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Result codes sent back to the caller are RESULT_OK for a saved address and
 * REQUEST_DELETE_ADDRESS for a deleted one, both carrying the address under "address".
 */
public class EditAddressFragment extends BaseViewFragment implements View.OnClickListener {

    // 是否是入口一进入， 修改地址并加入配送信息
    private boolean enteredFromDeliveryInfo = false;
    /**
     * These view references are assigned in setupView and are non-null for the rest of the
     * fragment's view lifetime.
     */
    private EditText nameInput;
    private EditText phoneInput;
    private TextView areasView;
    private EditText detailInput;
    private View deleteAreaContainer;
    private View saveView;
    /**
     * Assigned only in setupOrderDeliveryModifyPage, so it stays null on pages not opened from
     * delivery info; textWatcher is attached in that same method, so it never reads it as null.
     */
    private Button confirmButton;

    private LinearLayout switchAddressContainer;
    private View switchAddressView;

    //是否调用更新Order的batch接口, 只有从入口一进入的情况下才有可能调用
    private boolean needUpdateBatch = false;
    //从配送信息进入时传入的订单配送描述，显示在同步对话框中
    private String orderDeliveriesText = "";

    /**
     * The submitted areas come from this list, not from areasView's text; it is replaced only by a
     * loaded address or a non-empty chooser result.
     */
    private List<String> areas; // 所选地区

    DeliveryAddress editingAddress; // 正在编辑中的这个地址，新建时为空

    private FrogLogger tracker;

    /**
     * Static forwarder to the private synchronize dialog, callable from other classes in the
     * package.
     */
    static void access$6100(EditAddressFragment fragment, DeliveryAddress address) {
        fragment.showUpdateSynchronizedAddressDialog(address);
    }

    /**
     * Static forwarder to the private finishWithResult, taking the needSynchronized flag to
     * return.
     */
    static void access$6200(EditAddressFragment fragment, DeliveryAddress address, boolean needSynchronized) {
        fragment.finishWithResult(address, needSynchronized);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tutor_fragment_set_delivery_info;
    }

    @Override
    protected void setupView(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        // Views are looked up before the arguments are read, because updateDeliveryView and
        // setupSaveButton fill and show them right after.
        super.setupView(inflater, view, savedInstanceState);

        // find views
        {
            nameInput = view.findViewById(R.id.name);
            phoneInput = view.findViewById(R.id.phone);
            areasView = view.findViewById(R.id.areas);
            detailInput = view.findViewById(R.id.detail_location);
            deleteAreaContainer = view.findViewById(R.id.delete_area_container);
            saveView = view.findViewById(R.id.save);
        }

        KeyboardUtils.setSoftInputMode(this, WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Missing keys fall back to false or "", so a bundle built by createBundle opens the plain
        // edit or create page.
        if (getArguments() != null) {
            enteredFromDeliveryInfo = getArguments().getBoolean("enteredFromDeliveryInfo", false);
            editingAddress = (DeliveryAddress) getArguments().getSerializable("address");
            needUpdateBatch = getArguments().getBoolean("needUpdateBatch", false);
            orderDeliveriesText = getArguments().getString("orderDeliveriesString", "");
        }

        // The title defaults to the create title and is replaced only when an address was passed
        // in.
        String pageTitle = "新建地址";
        if (editingAddress != null) {
            setupSaveButton();
            updateDeliveryView(editingAddress);
            pageTitle = enteredFromDeliveryInfo ? ResourceUtils.getString3(R.string.tutor_modify_address)
                    : ResourceUtils.getString3(R.string.tutor_edit_address);
            // Only the delivery-info entry gets the confirm button and the switch-address entry.
            if (enteredFromDeliveryInfo) {
                setupOrderDeliveryModifyPage();
            }
        }
        // Called after editingAddress is known, because the title bar hides its right action when
        // editing.
        setupTitleNavigation(TitleNavigationFactory.create(this), pageTitle);

        // Clicks on the fields are only tracked; only the area field opens a chooser (see
        // onClick).
        nameInput.setOnClickListener(this);
        phoneInput.setOnClickListener(this);
        areasView.setOnClickListener(this);
        detailInput.setOnClickListener(this);
        tracker = FrogLoggers.create("mailAddress");
        tracker.event("display");
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Re-evaluates activation after every edit of any watched field, so the button tracks
            // whether all four fields are non-blank.
            confirmButton.setActivated(isConfirmButtonActivated());
        }
    };

    /**
     * Fills the form from an address and shows the delete entry. A null address leaves the form
     * untouched and the delete entry hidden, so delete can only be reached once an address exists.
     */
    private void updateDeliveryView(DeliveryAddress deliveryAddress) {
        if (deliveryAddress == null) {
            return;
        }
        nameInput.setText(deliveryAddress.getName());
        // Puts the cursor at the end of the prefilled name.
        nameInput.setSelection(nameInput.getText().length());
        phoneInput.setText(deliveryAddress.getPhone());
        areas = deliveryAddress.getAreas();
        areasView.setText(joinAreas(areas));
        detailInput.setText(deliveryAddress.getAddress());

        setupDeleteView();
    }

    /**
     * Convenience overload that passes an empty delete tracking URL.
     */
    public static Bundle createBundle(DeliveryAddress address) {
        return createBundle(address, "");
    }

    /**
     * Writes only "address" and "deleteFrogUrl"; the delivery-info flags are not set, so they
     * default to false in setupView.
     */
    public static Bundle createBundle(DeliveryAddress address, String deleteFrogUrl) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("address", address);
        bundle.putString("deleteFrogUrl", deleteFrogUrl);
        return bundle;
    }

    /**
     * 显示删除地址入口
     */
    private void setupDeleteView() {
        // Reached only through updateDeliveryView, which has already checked that an address is
        // present; each call installs a fresh listener.
        deleteAreaContainer.setVisibility(View.VISIBLE);
        deleteAreaContainer.findViewById(R.id.delete).setOnClickListener(new DeleteFrogClickListener(this));
    }

    final void onDeleteClicked() {
        // Checks the network before asking, so an offline user gets a toast instead of a confirm
        // dialog; the dialog cannot be dismissed by back or outside touch.
        if (!NetworkHelper2.isNetworkAvailable()) {
            ToastUtils.showToast(EditAddressFragment.this, R.string.tutor_api_net_error);
        } else {
            new ConfirmDialog(EditAddressFragment.this.getActivity())
                    .setTitle(ResourceUtils.getString3(R.string.tutor_address_delete_confirm))
                    .setPositiveButton(new DismissDialogFunction(EditAddressFragment.this))
                    .setNegativeButton()
                    .setCancelable(false)
                    .show();
        }
    }

    /**
     * Relies on editingAddress being non-null, which holds because the delete entry is shown only
     * after an address was loaded. A status dialog is shown while the call runs.
     */
    final void deleteAddress() {
        showStatusDialog(ResourceUtils.getString3(R.string.tutor_address_deleting));
        new AddressApi(EditAddressFragment.this).deleteAddress(editingAddress.getId(),
                new CombinedCallback(new AddressSaveSuccessCallback(EditAddressFragment.this),
                        new AddressErrorCallback(EditAddressFragment.this)));
    }

    final void deleteFinished() {
        // Returns the deleted address so the caller can drop it from its list.
        Intent intent = new Intent();
        intent.putExtra("address", editingAddress);
        // REQUEST_DELETE_ADDRESS is used here as the result code, letting the caller tell a
        // deletion apart from a RESULT_OK save.
        setResultAndFinish(REQUEST_DELETE_ADDRESS, intent);
    }

    final void showAddressNotExistError() {
        ToastUtils.showToast(EditAddressFragment.this, R.string.tutor_address_not_exist);
    }

    final void showDeleteError() {
        ApiErrorHelper.showDefaultError();
    }

    /**
     * 判断是否所有内容都非空
     */
    private boolean isConfirmButtonActivated() {
        // Only checks that the fields are non-blank; checkFields additionally validates the phone
        // format at submit time.
        return StringUtils.isNotBlank(nameInput.getText().toString())
                && StringUtils.isNotBlank(phoneInput.getText().toString())
                && StringUtils.isNotBlank(areasView.getText().toString())
                && StringUtils.isNotBlank(detailInput.getText().toString());
    }

    protected void setupTitleNavigation(TitleNavigation titleBar, String title) {
        titleBar.setTitle(title);
        // With an address being edited the right action is hidden; when creating, it gets a click
        // listener bound to this fragment.
        if (editingAddress != null) {  // Edit Address don't have action
            titleBar.hideRight();
        } else {
            titleBar.setOnRightClickListener(new ViewClickFunction(this));
        }
    }

    /**
     * 编辑收货地址
     */
    private void setupOrderDeliveryModifyPage() {
        // The views are looked up here rather than in setupView because only the delivery-info
        // page uses them.
        confirmButton = (Button) findViewById(R.id.confirmModify);
        switchAddressContainer = (LinearLayout) findViewById(R.id.switchAddressContainer);
        switchAddressView = findViewById(R.id.switchAddress);
        if (enteredFromDeliveryInfo) {
            confirmButton.setVisibility(View.VISIBLE);
            switchAddressContainer.setVisibility(View.VISIBLE);
        } else {
            confirmButton.setVisibility(View.GONE);
            switchAddressContainer.setVisibility(View.GONE);
        }
        // Sets the initial state from the prefilled form before the watchers start updating it.
        confirmButton.setActivated(isConfirmButtonActivated());

        // All four inputs share one watcher, so a change in any of them recomputes the button
        // state.
        nameInput.addTextChangedListener(textWatcher);
        phoneInput.addTextChangedListener(textWatcher);
        areasView.addTextChangedListener(textWatcher);
        detailInput.addTextChangedListener(textWatcher);
        confirmButton.setOnClickListener(new ActivatedClickListener(this));
        switchAddressView.setOnClickListener(new SaveAddressClickListener(this));
    }

    /**
     * 显示保存按钮
     */
    private void setupSaveButton() {
        // Shown only when an address is being edited; creating a new address has no save entry
        // here.
        saveView.setVisibility(View.VISIBLE);
        saveView.setOnClickListener(new RefreshAddressClickListener(this));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.name) {
            // 姓名
            tracker.click("name");
        } else if (id == R.id.phone) {
            // 手机
            tracker.click("cellphone");
        } else if (id == R.id.areas) {
            // 地区
            tracker.click("district");
            // The chooser's result comes back in onActivityResult under REQUEST_LOCATION.
            launch(ChooseAddressFragment.class, null, REQUEST_LOCATION);
        } else if (id == R.id.detail_location) {
            // 详细地址
            tracker.click("street");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_LOCATION) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // A chosen list like ["A", "B", "C"] becomes the text "A B C". A null or empty
                // list joins to "", and the current areas and text are kept.
                ArrayList<String> areas = data.getStringArrayListExtra("area");
                String text = joinAreas(areas);
                if (!TextUtils.isEmpty(text)) {
                    this.areas = areas;
                    areasView.setText(text);
                }
            }
        } else if (requestCode == REQUEST_SWITCH_ADDRESS) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                DeliveryAddress address = (DeliveryAddress) data.getSerializableExtra("address");
                // Only an address with a positive id is accepted. It replaces editingAddress and
                // refills the form, so later submits use its id.
                if (address != null && address.getId() > 0) {
                    editingAddress = address;
                    updateDeliveryView(editingAddress);
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Private request codes matched in onActivityResult; REQUEST_DELETE_ADDRESS is also sent back
     * as a result code.
     */
    private static final int REQUEST_LOCATION = 143;
    private static final int REQUEST_DELETE_ADDRESS = 102;
    private static final int REQUEST_SWITCH_ADDRESS = 1;

    final void onConfirm() {
        // Network is checked first, then fields are validated in doConfirm, so an offline submit
        // never shows field errors.
        if (!NetworkHelper2.isNetworkAvailable()) {
            ToastUtils.showToast(R.string.tutor_api_net_error);
        } else {
            doConfirm();
        }
    }

    protected void doConfirm() {
        if (!checkFields()) {
            return;
        }
        // Editing from the normal entry updates in place. Creating, or editing from delivery info,
        // goes through addAddress, where the edited address's id is still copied by
        // getDeliveryAddressFromView.
        if (editingAddress != null && !enteredFromDeliveryInfo) {
            updateAddress();
        } else {
            addAddress();
        }
    }

    private void showUpdateSynchronizedAddressDialog(final DeliveryAddress deliveryAddress) {
        // A null context means the fragment is detached; the dialog is then skipped and no result
        // is returned.
        Context context = getContext();
        if (context == null) {
            return;
        }
        View dialogView = LayoutInflater.from(context).inflate(R.layout.tutor_view_synchronized_dialog, null);
        TextView orderAddressDescView = dialogView.findViewById(R.id.orderAddressDesc);
        // The order delivery text may be long, so it scrolls inside the dialog.
        orderAddressDescView.setMovementMethod(ScrollingMovementMethod.getInstance());
        orderAddressDescView.setText(orderDeliveriesText);
        // Both buttons are bound to the saved address returned by the server, not to the form
        // contents.
        new ConfirmDialog(context)
                .setContentView(dialogView)
                .setNegativeButton(ResourceUtils.getString3(R.string.tutor_modify_delivery_not_synchronized), false,
                        new SaveWithoutDefaultDialogFunction(this, deliveryAddress))
                .setPositiveButton(ResourceUtils.getString3(R.string.tutor_modify_delivery_synchronized), true,
                        new ConfirmSaveDialogFunction(this, deliveryAddress))
                .show();
    }

    /**
     * 更新地址
     */
    private void updateAddress() {
        showStatusDialog("正在修改");
        // The request body is rebuilt from the form, with editingAddress's id.
        new AddressApi(EditAddressFragment.this).updateAddress(getDeliveryAddressFromView(),
                new AddressDetailCallback(this));
    }

    /**
     * 是否显示更改配送项地址对话框
     * @return
     */
    final boolean shouldShowSynchronizedDialog() {
        // Both launch flags must be true; otherwise a successful save finishes immediately.
        return enteredFromDeliveryInfo && needUpdateBatch;
    }

    /**
     * 添加地址
     */
    protected void addAddress() {
        showStatusDialog("正在添加");
        AddressApi addressApi = new AddressApi(EditAddressFragment.this);
        // The delivery-info entry saves through the V3 call and the others through V2; both report
        // to saveCallback, which dismisses the status dialog shown above.
        if(enteredFromDeliveryInfo) {
            addressApi.saveAddressV3(getDeliveryAddressFromView(), saveCallback);
        } else {
            addressApi.saveAddressV2(getDeliveryAddressFromView(), saveCallback);
        }
    }

    /**
     * Overridable hook; the default finishes with needSynchronized false.
     */
    protected void onAddAddressSuccess(DeliveryAddress deliveryAddress) {
        finishWithResult(deliveryAddress, false);
    }

    protected boolean onApiError(NetApiException error) {
        // When detached no error is shown and false is returned; when attached the error is shown
        // and true tells the callback it was handled.
        if (!isAdded()) {
            return false;
        }
        ApiErrorHelper.showApiError(error);
        return true;
    }

    private boolean checkFields() {
        // Checks run in form order and stop at the first failure, so only one toast appears. For
        // example, a blank name hides a bad phone number.
        if (StringUtils.isBlank(nameInput.getText().toString())) {
            ToastUtils.showToast(R.string.tutor_toast_address_name_empty);
            return false;
        }
        if (StringUtils.isBlank(phoneInput.getText().toString())) {
            ToastUtils.showToast(R.string.tutor_toast_address_phone_empty);
            return false;
        }
        if (!RegUtils.isPhoneNumberValid(phoneInput.getText().toString())) {
            ToastUtils.showToast(R.string.tutor_toast_address_phone_invalid);
            return false;
        }
        if (StringUtils.isBlank(areasView.getText().toString())) {
            ToastUtils.showToast(R.string.tutor_toast_address_area_empty);
            return false;
        }
        if (StringUtils.isBlank(detailInput.getText().toString())) {
            ToastUtils.showToast(R.string.tutor_toast_address_detail_empty);
            return false;
        }
        return true;
    }

    private void finishWithResult(DeliveryAddress deliveryAddress, boolean needSynchronized) {
        Intent intent = new Intent();
        intent.putExtra("address", deliveryAddress);
        intent.putExtra("needSynchronized", needSynchronized);
        setResultAndFinish(Activity.RESULT_OK, intent);
    }

    /**
     * 根据界面上填写的信息生成 DeliveryAddress
     */
    private DeliveryAddress getDeliveryAddressFromView() {
        DeliveryAddress deliveryAddress = new DeliveryAddress();
        // Keeping the id makes the request target the existing address; a new address has no id
        // set.
        if (editingAddress != null) {
            deliveryAddress.setId(editingAddress.getId());
        }
        // Only the detail address is trimmed; name and phone are sent as typed.
        deliveryAddress.setPhone(phoneInput.getText().toString());
        deliveryAddress.setName(nameInput.getText().toString());
        deliveryAddress.setAreas(areas);
        deliveryAddress.setAddress(detailInput.getText().toString().trim());
        return deliveryAddress;
    }

    private String joinAreas(List<String> areas) {
        // Null or empty input gives "", which onActivityResult uses to ignore an empty choice.
        if (CollectionUtils.isEmpty(areas)) {
            return "";
        }
        String[] values = new String[areas.size()];
        return CollectionUtils.join(areas.toArray(values), " ");
    }

    private ClassResultCallback<DeliveryAddress> saveCallback = new ClassResultCallback<DeliveryAddress>() {
        @Override
        protected void onResult(DeliveryAddress result) {
            super.onResult(result);
            // The response may arrive after the fragment is detached; then nothing is shown or
            // finished.
            if (!isAdded()) {
                return;
            }
            if (shouldShowSynchronizedDialog()) {
                showUpdateSynchronizedAddressDialog(result);
            } else {
                onAddAddressSuccess(result);
            }
        }

        @Override
        protected boolean shouldIgnoreError(NetApiException error) {
            // The base result is discarded; handling depends only on onApiError.
            super.shouldIgnoreError(error);
            return onApiError(error);
        }

        @Override
        protected void onFinish() {
            super.onFinish();
            // Runs after success or failure, closing the status dialog opened in addAddress.
            dismissStatusDialog();
        }

        @Override
        protected Class<DeliveryAddress> getResultClass() {
            return DeliveryAddress.class;
        }
    };

}
