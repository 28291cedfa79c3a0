/*
 * Specializes the generic flow layout for IdName items, so that each item is shown by its name
 * alone.
 */
package com.vallenix.tutor.legacy.question.ui.solution;

import android.content.Context;
import android.util.AttributeSet;

import com.vallenix.tutor.legacy.question.data.solution.IdName;
import com.vallenix.tutor.legacy.question.ui.FlowLayout;

public class IdNameFlowLayout extends FlowLayout<IdName> {
    private final class NameAdapter extends FlowLayout<IdName>.FlowLayoutAdapter {
        public NameAdapter(IdName[] data) {
            super(data);
        }

        /**
         * The item arrives untyped, so this relies on createAdapter having supplied only IdName
         * entries; the id plays no part in the text.
         */
        @Override
        protected final CharSequence formatItem(Object item) {
            return ((IdName) item).getName();
        }
    }

    public IdNameFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public IdNameFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IdNameFlowLayout(Context context) {
        super(context);
    }

    @Override
    protected final FlowLayout.FlowLayoutAdapter createAdapter(Object[] dataSet) {
        // The cast needs the runtime array type to be IdName[]; an Object[] holding IdName entries
        // would throw ClassCastException.
        return new NameAdapter((IdName[])dataSet);
    }
}
