/*
 * Builds a folder row straight from the material list's JSON, which JsonHelper parses into
 * LessonMaterialListItem, then checks the title and count the row shows when the payload carries
 * no materials.
 */
package com.bramenia.tutor.module.material.ui;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.TextView;

import com.bramenia.tutor.infra.api.helper.JsonHelper;
import com.bramenia.tutor.module.material.R;
import com.bramenia.tutor.module.material.model.LessonMaterialListItem;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// Materials: a class's folder row in a lesson's material list (MaterialFolderItemView bound to a
// LessonMaterialListItem as the material list's payload reads).
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MaterialFolderItemViewTest {

    @Test
    public void aClassWithNoMaterialsInThePayloadShowsAFolderOfNone() {
        // The payload gives only the ordinal, the episode id and the name, so no materials field
        // appears at all.
        List<LessonMaterialListItem> items = JsonHelper.parseListElement(
                JsonParser.parseString("[{\"ordinal\":2,\"episodeId\":71001,\"episodeName\":\"Fractions\"}]"),
                new TypeToken<List<LessonMaterialListItem>>() { }.getType());
        MaterialFolderItemView view = new MaterialFolderItemView(RuntimeEnvironment.getApplication());

        view.setLessonMaterialItem(items.get(0));

        // The title puts the ordinal plus one, then a dot, then the episode name: ordinal 2 gives
        // "3.Fractions".
        assertEquals("3.Fractions", ((TextView) view.findViewById(R.id.materialTitle)).getText().toString());
        // With no materials in the payload, the description shows a count of 0 instead of failing.
        assertEquals("0", ((TextView) view.findViewById(R.id.materialDesc)).getText().toString());
    }
}
