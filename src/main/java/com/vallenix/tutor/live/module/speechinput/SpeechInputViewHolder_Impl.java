/*
 * Supplies the speech input panel's views to SpeechInputViewHolder. Each view is looked up by id
 * in the container view the first time it is requested, then cached in a field. Every getter
 * follows this same pattern, so an id is searched again only while its lookup keeps returning
 * null. The container must already hold the inflated layout when a getter is first called. The
 * constructor itself looks up no views.
 */
package com.vallenix.tutor.live.module.speechinput;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.vallenix.tutor.live.LiveResources;
import com.vallenix.tutor.live.module.speechinput.ui.WaveVolumeBar;

public final class SpeechInputViewHolder_Impl extends SpeechInputViewHolder {
	/**
	 * Each field caches one view and stays null until its getter has found that view.
	 */
	private View btnClose;
	
	private TextView charCount;
	
	private TextView languageChinese;
	
	private TextView languageEnglish;
	
	private View iconLouder;
	
	private View tipLouder;
	
	private View tipError;
	
	private View btnRetry;
	
	private View tipStartTalking;
	
	private View btnClear;
	
	private WaveVolumeBar volumeBar;
	
	private View btnSend;
	
	private ScrollView resultContainer;
	
	private TextView result;
	
	public SpeechInputViewHolder_Impl(View view) {
		super(view);
	}
	
	@Override
	public View getBtnClose() {
		// If findViewById returns null, the field stays null and the lookup is repeated on the
		// next call instead of being cached.
		if(btnClose == null) {
			btnClose = getContainerView().findViewById(LiveResources.IdRes.live_speech_input_close);
		}
		return btnClose;
	}
	
	@Override
	public TextView getCharCount() {
		if(charCount == null) {
			charCount = getContainerView().findViewById(LiveResources.IdRes.live_speech_input_char_count);
		}
		return charCount;
	}
	
	@Override
	public TextView getLanguageChinese() {
		if(languageChinese == null) {
			languageChinese = getContainerView().findViewById(LiveResources.IdRes.live_speech_input_language_chinese);
		}
		return languageChinese;
	}
	
	@Override
	public TextView getLanguageEnglish() {
		if(languageEnglish == null) {
			languageEnglish = getContainerView().findViewById(LiveResources.IdRes.live_speech_input_language_english);
		}
		return languageEnglish;
	}
	
	@Override
	public View getIconLouder() {
		if(iconLouder == null) {
			iconLouder = getContainerView().findViewById(LiveResources.IdRes.live_speech_input_icon_louder);
		}
		return iconLouder;
	}
	
	@Override
	public View getTipLouder() {
		if(tipLouder == null) {
			tipLouder = getContainerView().findViewById(LiveResources.IdRes.live_speech_input_tip_clouder);
		}
		return tipLouder;
	}
	
	@Override
	public View getTipError() {
		if(tipError == null) {
			tipError = getContainerView().findViewById(LiveResources.IdRes.live_speech_input_tip_error);
		}
		return tipError;
	}
	
	@Override
	public View getBtnRetry() {
		if(btnRetry == null) {
			btnRetry = getContainerView().findViewById(LiveResources.IdRes.live_speech_input_btn_retry);
		}
		return btnRetry;
	}
	
	@Override
	public View getTipStartTalking() {
		if(tipStartTalking == null) {
			tipStartTalking = getContainerView().findViewById(LiveResources.IdRes.live_speech_input_tip_start_talking);
		}
		return tipStartTalking;
	}
	
	@Override
	public View getBtnClear() {
		if(btnClear == null) {
			btnClear = getContainerView().findViewById(LiveResources.IdRes.live_speech_input_btn_clear);
		}
		return btnClear;
	}
	
	@Override
	public WaveVolumeBar getVolumeBar() {
		if(volumeBar == null) {
			// findViewById is generic, so its result is assigned here without an explicit cast. If
			// the view with this id is of another class, the assignment throws ClassCastException
			// at runtime.
			volumeBar = getContainerView().findViewById(LiveResources.IdRes.live_speech_input_volume_bar);
		}
		return volumeBar;
	}
	
	@Override
	public View getBtnSend() {
		if(btnSend == null) {
			btnSend = getContainerView().findViewById(LiveResources.IdRes.live_speech_input_btn_send);
		}
		return btnSend;
	}
	
	@Override
	public ScrollView getResultContainer() {
		if(resultContainer == null) {
			// The same rule holds here: the view with this id must be a ScrollView, or the
			// assignment fails at runtime.
			resultContainer = getContainerView().findViewById(LiveResources.IdRes.live_speech_input_result_container);
		}
		return resultContainer;
	}
	
	@Override
	public TextView getResult() {
		if(result == null) {
			// Like the other getters, this returns the cached TextView after the first successful
			// lookup, so repeated calls are cheap.
			result = getContainerView().findViewById(LiveResources.IdRes.live_speech_input_result);
		}
		return result;
	}
}
