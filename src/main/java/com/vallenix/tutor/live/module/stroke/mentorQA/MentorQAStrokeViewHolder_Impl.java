/*
 * Supplies the views of the mentor Q&A stroke panel through a holder built around a ViewStub. Each
 * getter looks its view up by id under the container view on its first call and keeps it in a
 * field, so later calls skip the search. The constructor only passes the stub and the inflate
 * callback to the parent.
 */
package com.vallenix.tutor.live.module.stroke.mentorQA;

import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenix.tutor.live.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MentorQAStrokeViewHolder_Impl extends MentorQAStrokeViewHolder {
  private ImageView strokeButton;

  private ImageView eraserButton;

  private TextView username;

  public MentorQAStrokeViewHolder_Impl(ViewStub viewStub,
      Function1<? super MentorQAStrokeViewHolder, Unit> onInflate) {
    super(viewStub,  onInflate);
  }


  @Override
  public ImageView getStrokeButton() {
    // A null field means the view has not been found yet; if findViewById finds nothing, the field
    // stays null and the next call searches again.
    if (this.strokeButton == null) {
      this.strokeButton = (ImageView) getContainerView().findViewById(R.id.live_mentor_qa_stroke_button);
    }

    return this.strokeButton;
  }

  @Override
  public ImageView getEraserButton() {
    if (this.eraserButton == null) {
      this.eraserButton = (ImageView) getContainerView().findViewById(R.id.live_mentor_qa_eraser_button);
    }

    return this.eraserButton;
  }

  @Override
  public TextView getUsername() {
    if (this.username == null) {
      this.username = (TextView) getContainerView().findViewById(R.id.live_mentor_qa_grant_stroke_username);
    }

    return this.username;
  }
}
