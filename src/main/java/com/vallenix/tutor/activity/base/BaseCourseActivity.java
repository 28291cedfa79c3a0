package com.vallenix.tutor.activity.base;

import android.os.Bundle;

public abstract class BaseCourseActivity extends BaseActivity {
    public int courseId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Filled after base setup from the course_id extra. It is 0 when the extra is absent, and
        // subclasses read it afterwards.
        this.courseId = getIntent().getIntExtra("course_id", 0);
    }
}
