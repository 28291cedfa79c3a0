package com.vallenix.engine.sdk;

public final class R {
    private R() {}

    public static final class styleable {
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamily = {
                R.attr.fontProviderAuthority,
                R.attr.fontProviderCerts,
                R.attr.fontProviderFetchStrategy,
                R.attr.fontProviderFetchTimeout,
                R.attr.fontProviderPackage,
                R.attr.fontProviderQuery
        };
        public static final int[] FontFamilyFont = {
                16844082,
                16844083,
                16844095,
                16844143,
                16844144,
                2130903275,
                2130903283,
                2130903284,
                2130903285,
                2130903646
        };
        private styleable() {}
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131689761;
        public static final int TextAppearance_Compat_Notification_Info = 2131689762;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131689764;
        public static final int TextAppearance_Compat_Notification_Time = 2131689767;
        public static final int TextAppearance_Compat_Notification_Title = 2131689769;
        public static final int Widget_Compat_NotificationActionContainer = 2131689937;
        public static final int Widget_Compat_NotificationActionText = 2131689938;
        private style() {}
    }

    public static final class string {
        public static final int app_name = 2131623981;
        public static final int status_bar_notification_info_overflow = 2131624316;
        public static final int ytkapp_crash_exit = 2131625412;
        public static final int ytkapp_crash_restart = 2131625413;
        public static final int ytknetwork_error_failed = 2131625414;
        public static final int ytknetwork_error_no_network = 2131625415;
        private string() {}
    }

    public static final class raw {
        public static final int fragment_shader_base = 2131558401;
        public static final int fragment_shader_bgr = 2131558402;
        public static final int fragment_shader_blend = 2131558403;
        public static final int fragment_shader_ext = 2131558404;
        public static final int fragment_shader_twoinput = 2131558405;
        public static final int vertex_shader_base = 2131558420;
        public static final int vertex_shader_texmat = 2131558421;
        private raw() {}
    }

    public static final class layout {
        public static final int notification_action = 2131427624;
        public static final int notification_action_tombstone = 2131427625;
        public static final int notification_template_custom_big = 2131427632;
        public static final int notification_template_icon_group = 2131427633;
        public static final int notification_template_part_chronometer = 2131427637;
        public static final int notification_template_part_time = 2131427638;
        private layout() {}
    }

    public static final class integer {
        public static final int animation_duration = 2131296258;
        public static final int animation_duration_long = 2131296259;
        public static final int status_bar_notification_info_maxnum = 2131296275;
        private integer() {}
    }

    public static final class id {
        public static final int action_container = 2131230786;
        public static final int action_divider = 2131230788;
        public static final int action_image = 2131230789;
        public static final int action_text = 2131230795;
        public static final int actions = 2131230796;
        public static final int async = 2131230846;
        public static final int blocking = 2131230879;
        public static final int chronometer = 2131230972;
        public static final int forever = 2131231311;
        public static final int icon = 2131231394;
        public static final int icon_group = 2131231402;
        public static final int info = 2131231439;
        public static final int italic = 2131231460;
        public static final int line1 = 2131231524;
        public static final int line3 = 2131231525;
        public static final int normal = 2131232367;
        public static final int notification_background = 2131232371;
        public static final int notification_main_column = 2131232372;
        public static final int notification_main_column_container = 2131232373;
        public static final int right_icon = 2131232595;
        public static final int right_side = 2131232596;
        public static final int text = 2131232772;
        public static final int text2 = 2131232773;
        public static final int time = 2131232788;
        public static final int title = 2131232799;
        private id() {}
    }

    public static final class drawable {
        public static final int notification_action_background = 2131165940;
        public static final int notification_bg = 2131165941;
        public static final int notification_bg_low = 2131165942;
        public static final int notification_bg_low_normal = 2131165943;
        public static final int notification_bg_low_pressed = 2131165944;
        public static final int notification_bg_normal = 2131165945;
        public static final int notification_bg_normal_pressed = 2131165946;
        public static final int notification_icon_background = 2131165947;
        public static final int notification_template_icon_bg = 2131165948;
        public static final int notification_template_icon_low_bg = 2131165949;
        public static final int notification_tile_bg = 2131165950;
        public static final int notify_panel_notification_icon_bg = 2131165951;
        private drawable() {}
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131099729;
        public static final int compat_button_inset_vertical_material = 2131099730;
        public static final int compat_button_padding_horizontal_material = 2131099731;
        public static final int compat_button_padding_vertical_material = 2131099732;
        public static final int compat_control_corner_material = 2131099733;
        public static final int notification_action_icon_size = 2131100156;
        public static final int notification_action_text_size = 2131100157;
        public static final int notification_big_circle_margin = 2131100158;
        public static final int notification_content_margin_start = 2131100159;
        public static final int notification_large_icon_height = 2131100160;
        public static final int notification_large_icon_width = 2131100161;
        public static final int notification_main_column_padding_top = 2131100162;
        public static final int notification_media_narrow_margin = 2131100163;
        public static final int notification_right_icon_size = 2131100164;
        public static final int notification_right_side_padding_top = 2131100165;
        public static final int notification_small_icon_background_padding = 2131100166;
        public static final int notification_small_icon_size_as_large = 2131100167;
        public static final int notification_subtext_size = 2131100168;
        public static final int notification_top_pad = 2131100169;
        public static final int notification_top_pad_large_text = 2131100170;
        private dimen() {}
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131034368;
        public static final int notification_icon_bg_color = 2131034369;
        public static final int ripple_material_light = 2131034381;
        public static final int secondary_text_default_material_light = 2131034383;
        private color() {}
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2130968576;
        private bool() {}
    }

    public static final class attr {
        public static final int font = 2130903275;
        public static final int fontProviderAuthority = 2130903277;
        public static final int fontProviderCerts = 2130903278;
        public static final int fontProviderFetchStrategy = 2130903279;
        public static final int fontProviderFetchTimeout = 2130903280;
        public static final int fontProviderPackage = 2130903281;
        public static final int fontProviderQuery = 2130903282;
        public static final int fontStyle = 2130903283;
        public static final int fontWeight = 2130903285;
        private attr() {}
    }

    public static final class anim {
        public static final int activity_in_bottom_up = 2130771980;
        public static final int activity_out_top_down = 2130771981;
        public static final int view_in_alpha = 2130772036;
        public static final int view_in_bottom_up = 2130772037;
        public static final int view_in_right_left = 2130772038;
        public static final int view_in_top_down = 2130772039;
        public static final int view_out_alpha = 2130772040;
        public static final int view_out_bottom_up = 2130772041;
        public static final int view_out_left_right = 2130772042;
        public static final int view_out_top_down = 2130772043;
        private anim() {}
    }
}
