/*
 * Handles taps on an autocomplete suggestion in the fragment's search box. onItemClick records a
 * join point and passes a SuggestionClickClosure to TutorAspect. That closure runs
 * onSuggestionClick, which logs the tap and searches for the chosen text. The static initializer
 * prepares the static part before any click arrives.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.vallenix.tutor.varys.aspect.TutorAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class SuggestionClickListener implements AdapterView.OnItemClickListener {
    private static JoinPoint.StaticPart clickJoinPoint = null;
    final LessonSearchFragment fragment;

    SuggestionClickListener(LessonSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // Boxes position and id into both arrays; the listener comes first in the closure
            // state so the closure can hand it back to onSuggestionClick.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, new Object[]{parent, view, Conversions.intObject(position), Conversions.longObject(id)});
            TutorAspect.aspectOf().weaveTutor(new SuggestionClickClosure(new Object[]{this, parent, view, Conversions.intObject(position), Conversions.longObject(id), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void onSuggestionClick(SuggestionClickListener listener, AdapterView parent, View view, int position, long id, JoinPoint joinPoint) {
        listener.fragment.getFrogLogger().click(new String[]{"suggestionCell"});
        // The parent's adapter is SuggestionAdapter, whose getItem returns the suggestion text, so
        // the String cast holds; an empty string still logs the tap but starts no search.
        String suggestion = (String) parent.getItemAtPosition(position);
        if (!TextUtils.isEmpty(suggestion)) {
            listener.fragment.search(suggestion);
        }
    }

    // Throws any throwable unchecked, so the woven body can propagate it unchanged.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("LessonSearchFragment.java", SuggestionClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "com.bramenia.tutor.module.lessonlist.base.home.LessonSearchFragment$1", "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 83);
    }

    static {
        ajc$preClinit();
    }
}
