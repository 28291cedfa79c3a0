/*
 * Shows two switch rows for class notifications and keeps them in step with a
 * ClassNotifyViewModel. Once the view exists, the fragment gets the view model, attaches its
 * observers, then calls refreshStatus. The loading state switches the page between its loading,
 * content and network-error screens. Each row is drawn from its own LiveData of
 * SettingItemViewObject, while one-shot Event values either show API errors or, after a switch
 * succeeds, log a click or open a route. The base class needs a presenter, so the fragment
 * supplies one that does nothing, and a tap on the error view reloads.
 */
package com.bramenia.tutor.module.usercenter.classnotify;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.vallenix.tutor.base.fragment.stateful.ApiFragment;
import com.vallenix.tutor.base.mvp.singlerequest.SingleRequestContract;
import com.vallenix.tutor.base.navigation.TitleNavigationFactory;
import com.bramenia.tutor.infra.api.base.NetApiException;
import com.bramenia.tutor.infra.api.callback.RequestCallback;
import com.bramenia.tutor.infra.api.helper.ApiErrorHelper;
import com.bramenia.tutor.infra.frog.FrogLogCompat;
import com.bramenia.tutor.infra.frog.RouteBuilder;
import com.bramenia.tutor.infra.widget.business.SettingItemView;
import com.bramenia.tutor.infra.widget.business.SettingItemViewObject;
import com.bramenia.tutor.viewmodel.Event;
import com.bramenia.tutor.viewmodel.LiveDataUtils;
import com.zensazo.tutor.R;

/**
 * Page: Class Message Notify Settings
 */
public class ClassNotifyFragment extends ApiFragment<Object> implements ClassDoNotDisturbView {

    @Override
    protected void setupHead(View head) {
        //title
        TitleNavigationFactory.setTitle(this, R.string.tutor_class_notify);
    }

    @Override
    protected void setupBody(View body) {
        super.setupBody(body);
        smsItemView = (SettingItemView) body.findViewById(R.id.smsItemView);
        // The lambda reads the viewModel field only when the switch changes, not when the listener
        // is set, so the field can be assigned later in onViewCreated.
        smsItemView.setSwitchButtonOnCheckedChangeListener((buttonView, isChecked) -> viewModel.setNotifyEnabled(isChecked));

        voiceItemView = (SettingItemView) body.findViewById(R.id.voiceItemView);
        // This row calls toggleNotify, whereas the first row calls setNotifyEnabled.
        voiceItemView.setSwitchButtonOnCheckedChangeListener((buttonView, isChecked) -> viewModel.toggleNotify(isChecked));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.tutor_fragment_sms_notify;
    }

    @Override
    protected SingleRequestContract.Presenter<Object> getPresenter() {
        // The presenter is built on the first call and the same instance is returned on later
        // calls.
        if (presenter == null) {
            // The page loads its data through the view model, so this presenter does nothing
            presenter = new SingleRequestContract.Presenter<Object>() {
                @Override
                public void onSaveInstanceState(Bundle outState) {
                }

                @Override
                public void restoreSavedInstance(Bundle savedInstanceState) {
                }

                @Override
                public void load(RequestCallback callback) {

                }

                @Override
                public void attachView(SingleRequestContract.View<Object> view) {

                }

                @Override
                public void detachView(SingleRequestContract.View<Object> view) {

                }
            };
        }
        //noinspection ConstantConditions
        return presenter;
    }

    /**
     * The do-not-disturb contract's form of render; the page's data comes through its view model.
     */
    @Override
    public void showData(Object data) {
        render(data);
    }

    private ClassNotifyViewModel viewModel;
    private SettingItemView smsItemView;
    private SettingItemView voiceItemView;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ViewModelProviders keeps one instance per fragment scope, so the factory lambda and its
        // NotifyConfigRepository are only created when no instance exists yet.
        viewModel = ViewModelProviders.of(this, LiveDataUtils.createFactory(() -> new ClassNotifyViewModel(new NotifyConfigRepository())))
                .get(ClassNotifyViewModel.class);
        // Observers are attached before refreshStatus so that the first load's state and results
        // reach them.
        startObserve();
        viewModel.refreshStatus();
    }

    private void startObserve() {
        observeLoadingStatus();

        observeContent();

        observeEvent();
    }

    private void observeLoadingStatus() {
        viewModel.getState().observe(this, resource -> {
            // A null resource is skipped, and any status other than these three cases leaves the
            // screen unchanged.
            if (resource == null) {
                return;
            }
            switch (resource.getStatus()) {
                case LOADING:
                    showLoading();
                    break;
                case SUCCESS:
                    showContent();
                    break;
                case ERROR:
                    showNetError(resource.getException());
                    break;
            }
        });
    }

    private void observeContent() {
        // Each row has its own stream, so one row can be redrawn without touching the other.
        viewModel.getConfigStatus().observe(this, this::onSmsViewObject);
        viewModel.getCheckStatus().observe(this, this::onVoiceViewObject);
    }

    private void onSmsViewObject(SettingItemViewObject viewObject) {
        // Null values are skipped so a row keeps its current binding.
        if (viewObject == null) {
            return;
        }
        renderSmsSwitcher(viewObject);
    }

    private void onVoiceViewObject(SettingItemViewObject viewObject) {
        if (viewObject == null) {
            return;
        }
        renderVoiceSwitcher(viewObject);
    }

    private void observeEvent() {
        // This handler is static because it uses no fragment state.
        viewModel.getErrorEvent().observe(ClassNotifyFragment.this, ClassNotifyFragment::onErrorEvent);
        viewModel.getToggleResult().observe(ClassNotifyFragment.this, this::applySmsSwitch);
        viewModel.getSubmitResult().observe(ClassNotifyFragment.this, this::applyVoiceSwitch);
    }

    private static void onErrorEvent(Event event) {
        if (event == null) {
            return;
        }
        // The cast assumes that error events carry a NetApiException, and null content is ignored.
        NetApiException exception = (NetApiException) event.getContentIfNotHandled();
        if (exception == null) {
            return;
        }
        ApiErrorHelper.showApiError(exception);
    }

    private void applySmsSwitch(Event event) {
        if (event == null) {
            return;
        }
        // The content is the checked state the switch ended in, and null content is skipped.
        Boolean enable = (Boolean) event.getContentIfNotHandled();
        if (enable == null) {
            return;
        }
        switchSmsSuccess(enable.booleanValue());
    }

    private void applyVoiceSwitch(Event event) {
        if (event == null) {
            return;
        }
        Boolean enable = (Boolean) event.getContentIfNotHandled();
        if (enable == null) {
            return;
        }
        switchVoiceSuccess(enable.booleanValue());
    }

    /**
     * Retrying from the error view runs the same load as the first display.
     */
    @Override
    protected void onErrorViewClick() {
        viewModel.refreshStatus();
    }

    public void renderSmsSwitcher(SettingItemViewObject viewObject) {
        smsItemView.bindViewObject(viewObject);
    }

    public void switchSmsSuccess(boolean isChecked) {
        // The click is logged under the first row's key, with "open" when checked and "close" when
        // not.
        FrogLogCompat.click("classNotificationSMS", isChecked ? "open" : "close");
    }

    public void renderVoiceSwitcher(SettingItemViewObject viewObject) {
        voiceItemView.bindViewObject(viewObject);
    }

    public void switchVoiceSuccess(boolean isChecked) {
        // For example, isChecked true opens "/click/classNotificationCall/open" and false opens
        // the ".../close" path.
        String path = isChecked ? "/click/classNotificationCall/open" : "/click/classNotificationCall/close";
        RouteBuilder.create().openUrl(path);
    }
}
