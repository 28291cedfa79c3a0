/*
 * Text watcher on the comment box that refreshes the character counter after each edit; the
 * before-change and on-change hooks do nothing.
 */
package com.bramenia.tutor.module.episodecomment;

import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.bramenia.android.common.util.ResourceUtils;

class CommentEpisodeFragment$5 implements TextWatcher {
    final EditText val$etComment;
    final CommentEpisodeFragment this$0;

    CommentEpisodeFragment$5(CommentEpisodeFragment this$0, EditText editText) {
        this.this$0 = this$0;
        this.val$etComment = editText;
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable s) {
        updateCharacterCount();
    }

    // Shows "length/200", with the length highlighted once it exceeds the limit
    private void updateCharacterCount() {
        // Reads the length from the captured EditText, not from the Editable argument.
        int length = this.val$etComment.getText().length();
        TextView counterView = (TextView) this.this$0.findView(R.id.tutor_current_characters);
        Spannable counterText = new SpannableString(String.valueOf(length));
        // Strictly greater: 200 characters stays uncoloured, while 201 shows a coloured "201"
        // followed by a plain "/200".
        if (length > 200) {
            counterText.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.tutor_color_FF3300)), 0, counterText.length(), 33);
        }
        counterView.setText(counterText);
        // Appending after the spanned number keeps the colour on the digits only.
        counterView.append("/200");
    }
}
