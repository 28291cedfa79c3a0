/*
 * Fragment that runs a network diagnosis and shows its log. initView finds the views, disables the
 * copy button and calls startDiagnosis. startDiagnosis fetches server addresses and starts an
 * LDNetDiagnoService with this fragment as its listener. Each update appends to resultText and
 * scrolls to the bottom, and completion or a failed fetch enables copying. onDestroy cancels any
 * running service.
 */
package com.vallenix.tutor.live.diagnosis;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.R;
import com.vallenix.tutor.live.common.base.BaseFragment;
import com.vallenix.tutor.live.helper.LiveEngineHelper;
import com.netease.LDNetDiagnoService.LDNetDiagnoListener;
import com.netease.LDNetDiagnoService.LDNetDiagnoService;
import com.bramenia.android.common.deviceid.DeviceIdGenerator;
import com.bramenia.android.common.helper.EyeShieldHelper;

import java.util.List;

public class NetworkTestActivity extends BaseFragment
        implements LDNetDiagnoListener {

    /**
     * Null until the server list arrives, and null again after stopDiagnosis.
     */
    private LDNetDiagnoService _netDiagnoService;

    private ScrollView scrollView;
    private TextView copyButton;
    /**
     * Package-private so CopyResultClickListener can read the log it copies.
     */
    TextView resultText;
    
    @Override
	protected void initView(LayoutInflater inflater, View container,
			Bundle savedInstanceState) {
		super.initView(inflater, container, savedInstanceState);
		resultText = (TextView) findViewById(R.id.live_text);
        scrollView = (ScrollView) findViewById(R.id.live_scroll);
		copyButton = (TextView) findViewById(R.id.live_copy_result);
		// Stays disabled until OnNetDiagnoFinished or onFailure enables it.
		copyButton.setEnabled(false);
        startDiagnosis();
		findViewById(R.id.live_navbar_left).setOnClickListener(new NavLeftClickListener(this));
		copyButton.setOnClickListener(new CopyResultClickListener(this));
	}
	
	@Override
	public void onResume() {
		super.onResume();
		EyeShieldHelper.setEyeShield(getActivity());
	}

    private void startDiagnosis() {
        resultText.setText("");
        /* 构建LDNetDiagnoService实例，并执行诊断过程 */
        LiveEngineHelper.fetchDiagnoServers(new LiveEngineHelper.DiagnoCallback() {
            @Override
            public void onSuccess(List<String> ips) {
                Activity activity = getActivity();
                // Skips starting the service when the fragment has no activity or the activity is
                // finishing.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                _netDiagnoService = new LDNetDiagnoService(activity,
                        "",
                        "",
                        LiveAndroid.getSupports().getAppVersion(),
                        String.valueOf(LiveAndroid.getSupports().getUserId()),
                        "" + DeviceIdGenerator.getGlobalId(activity),
                        ips,
                        null,
                        null,
                        null,
                        null,
                        NetworkTestActivity.this);

                /* 不使用JNIC追踪路由功能 */
                _netDiagnoService.setIfUseJNICTrace(false);
                // Starts the diagnosis; results come back through OnNetDiagnoUpdated and
                // OnNetDiagnoFinished.
                _netDiagnoService.execute();
            }

            @Override
            public void onFailure(String error) {
                // Clears the log and enables copying even though no diagnosis ran.
                resultText.setText("");
                copyButton.setEnabled(true);
            }
        });
    }

    /* 停止诊断 */
    private void stopDiagnosis() {
        if (_netDiagnoService != null) {
            // cancel(true) asks the running work to be interrupted; nulling the field makes a
            // second call do nothing.
            _netDiagnoService.cancel(true);
            _netDiagnoService = null;
        }
    }
    
    @Override
    public void onDestroy() {
    	super.onDestroy();
    	// Stops any running diagnosis when the fragment is destroyed.
    	stopDiagnosis();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_fragment_networktest;
    }

    // 诊断结束的监听回调
    @Override
    public void OnNetDiagnoFinished(String log) {
        copyButton.setEnabled(true);
    }

    // 单项诊断结束回调信息
    @Override
    public void OnNetDiagnoUpdated(String log) {
        // Each item's log is appended, so resultText holds the whole run.
        resultText.append(log);
        // Posting defers the scroll until the appended text has been laid out, so FOCUS_DOWN
        // reaches the new last line.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }
}
