/*
 * Gives the assignment screens Java names for their resource ids, grouped like R into colors,
 * dimensions, drawables, view ids, layouts and strings. Each field copies the R field of the same
 * name when its nested class first loads, so it holds the same id R would. All of them are ids,
 * not the resources themselves: code must resolve them through a Context or Resources before it
 * has a color, a size, an image or a text.
 */
package com.bramenia.android.common.assignment;

/**
 * Resource ids of the assignment screens, under the names their code uses: each points at the R
 * field of the same name.
 */
public final class AssignmentResources {

    /**
     * Color ids; for example tutor_white must go through ContextCompat.getColor or
     * Resources.getColor before a setter that takes a color int, since the id itself passed there
     * would be read as a color value.
     */
    public static final class color {
        public static final int tutor_assignment_selector_text_option_button = R.color.tutor_assignment_selector_text_option_button;
        public static final int tutor_cloud = R.color.tutor_cloud;
        public static final int tutor_color_1a2630 = R.color.tutor_color_1a2630;
        public static final int tutor_color_5a626b = R.color.tutor_color_5a626b;
        public static final int tutor_color_949494 = R.color.tutor_color_949494;
        public static final int tutor_color_e5f8eb = R.color.tutor_color_e5f8eb;
        public static final int tutor_color_f6e3e3 = R.color.tutor_color_f6e3e3;
        public static final int tutor_mine_shaft = R.color.tutor_mine_shaft;
        public static final int tutor_star_dust = R.color.tutor_star_dust;
        public static final int tutor_storm_dust = R.color.tutor_storm_dust;
        public static final int tutor_white = R.color.tutor_white;
        public static final int tutor_wild_sand = R.color.tutor_wild_sand;
        public static final int ytkui_bg_window = R.color.ytkui_bg_window;
    }

    /**
     * Dimension ids, resolved with Resources.getDimensionPixelSize or getDimension; the resolved
     * pixel value depends on the screen density of the device.
     */
    public static final class dimen {
        public static final int tutor_assignment_material_min_height = R.dimen.tutor_assignment_material_min_height;
        public static final int tutor_assignment_material_width_in_landscape = R.dimen.tutor_assignment_material_width_in_landscape;
    }

    /**
     * Drawable ids, loaded with ContextCompat.getDrawable or passed to setImageResource or
     * setBackgroundResource.
     */
    public static final class drawable {
        public static final int tutor_assignment_anim_voice_play = R.drawable.tutor_assignment_anim_voice_play;
        public static final int tutor_assignment_dragger_material = R.drawable.tutor_assignment_dragger_material;
        public static final int tutor_assignment_image_load_failed = R.drawable.tutor_assignment_image_load_failed;
        public static final int tutor_assignment_option_btn_wrong = R.drawable.tutor_assignment_option_btn_wrong;
        public static final int tutor_assignment_selector_option_btn_single = R.drawable.tutor_assignment_selector_option_btn_single;
        public static final int tutor_assignment_selector_option_item_bg = R.drawable.tutor_assignment_selector_option_item_bg;
        public static final int tutor_assignment_voice_play_3 = R.drawable.tutor_assignment_voice_play_3;
        public static final int tutor_assignment_voice_seek_thumb = R.drawable.tutor_assignment_voice_seek_thumb;
    }

    /**
     * View ids, found with findViewById once a layout that declares them is inflated;
     * tutor_tv_dialog_msg has the same name as the field in AppResources.id.
     */
    public static final class id {
        public static final int text_question_count = R.id.text_question_count;
        public static final int text_question_index = R.id.text_question_index;
        public static final int tutor_tv_dialog_msg = R.id.tutor_tv_dialog_msg;
    }

    /**
     * Layout ids to pass to LayoutInflater.inflate, the inflate2 helpers or setContentView.
     */
    public static final class layout {
        public static final int tutor_assignment_activity_solution = R.layout.tutor_assignment_activity_solution;
        public static final int tutor_assignment_view_answer_panel = R.layout.tutor_assignment_view_answer_panel;
        public static final int tutor_assignment_view_audio_record_item = R.layout.tutor_assignment_view_audio_record_item;
        public static final int tutor_assignment_view_content_drag_wrapper = R.layout.tutor_assignment_view_content_drag_wrapper;
        public static final int tutor_assignment_view_image_answer = R.layout.tutor_assignment_view_image_answer;
        public static final int tutor_assignment_view_index = R.layout.tutor_assignment_view_index;
        public static final int tutor_assignment_view_loading_dialog = R.layout.tutor_assignment_view_loading_dialog;
        public static final int tutor_assignment_view_material_panel = R.layout.tutor_assignment_view_material_panel;
        public static final int tutor_assignment_view_panel = R.layout.tutor_assignment_view_panel;
        public static final int tutor_assignment_view_photo_answer_panel = R.layout.tutor_assignment_view_photo_answer_panel;
        public static final int tutor_assignment_view_solution = R.layout.tutor_assignment_view_solution;
        public static final int tutor_assignment_view_voice_comment_panel = R.layout.tutor_assignment_view_voice_comment_panel;
    }

    /**
     * String ids, read with Context.getString; whether a string takes format arguments is set in
     * its resource, so a call with arguments must match that resource.
     */
    public static final class string {
        public static final int tutor_assignment_answer_score = R.string.tutor_assignment_answer_score;
        public static final int tutor_assignment_loading = R.string.tutor_assignment_loading;
    }

}
