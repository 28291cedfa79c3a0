/*
 * Gathers view ids and one styleable array under fixed names. Each field simply takes the entry of
 * the same name from the app's generated R class. ViewIds holds ids passed to findViewById, and
 * styleable holds the attribute array of the home tab view. Both nested holders, like the outer
 * class, have private constructors and exist only to carry constants.
 */
package com.bramenia.tutor;

import com.zensazo.tutor.R;

/**
 * Resource ids that the app's screens and helpers look up, grouped by kind. Each entry is the id
 * that the app's generated R holds under the same name, so it always matches the packaged resource
 * table.
 */
public final class ResourceIds {

    /**
     * The class only groups the nested holders and is never instantiated.
     */
    private ResourceIds() {
    }

    /** View ids looked up with findViewById. */
    public static final class ViewIds {
        /**
         * The holder only carries constants and is never instantiated.
         */
        private ViewIds() {
        }

        /**
         * Each id below takes R.id of the same name. Renaming or removing that id in the resources
         * makes this line fail to build, so the names here must follow the resources.
         */
        public static final int aboutTutor = R.id.aboutTutor;
        public static final int account = R.id.account;
        public static final int accountAndSecurity = R.id.accountAndSecurity;
        public static final int address = R.id.address;
        public static final int btnNextStep = R.id.btnNextStep;
        public static final int classNotify = R.id.classNotify;
        public static final int clearCache = R.id.clearCache;
        public static final int code = R.id.code;
        /**
         * confirmButton and confirm_button are two separate ids. Each points at its own R entry,
         * and neither stands in for the other.
         */
        public static final int confirmButton = R.id.confirmButton;
        public static final int confirmPassword = R.id.confirmPassword;
        public static final int confirm_button = R.id.confirm_button;
        public static final int container = R.id.container;
        public static final int content = R.id.content;
        public static final int content_container = R.id.content_container;
        public static final int cursor = R.id.cursor;
        public static final int doNotDisturb = R.id.doNotDisturb;
        /**
         * Names keep the exact spelling of their resources, underscores included, so a lookup
         * reads the same as with R.
         */
        public static final int error_image = R.id.error_image;
        public static final int error_text = R.id.error_text;
        public static final int eyeShield = R.id.eyeShield;
        public static final int failOverMode = R.id.failOverMode;
        public static final int fetchSmsButton = R.id.fetchSmsButton;
        public static final int firstParagraph = R.id.firstParagraph;
        public static final int iKnow = R.id.iKnow;
        public static final int identity = R.id.identity;
        public static final int input = R.id.input;
        public static final int loginOrRegister = R.id.loginOrRegister;
        public static final int modifyPassword = R.id.modifyPassword;
        public static final int nameInput = R.id.nameInput;
        public static final int navBar = R.id.navBar;
        public static final int networkDiagnosis = R.id.networkDiagnosis;
        public static final int npsContainer = R.id.npsContainer;
        public static final int npsDesc = R.id.npsDesc;
        public static final int npsSelectIcon = R.id.npsSelectIcon;
        public static final int npsText = R.id.npsText;
        public static final int password = R.id.password;
        public static final int phoneNumberForReceiveCode = R.id.phoneNumberForReceiveCode;
        public static final int progress_bar = R.id.progress_bar;
        public static final int quickLoginMore = R.id.quickLoginMore;
        public static final int quickLoginTitleBar = R.id.quickLoginTitleBar;
        public static final int smsCodeErrorHint = R.id.smsCodeErrorHint;
        public static final int titleNavigation = R.id.titleNavigation;
        /**
         * The tutor_ prefixed names follow their resource names as they stand.
         */
        public static final int tutor_btn_logout = R.id.tutor_btn_logout;
        public static final int tutor_my_avatar = R.id.tutor_my_avatar;
        public static final int unregister = R.id.unregister;
        public static final int upgrade_dialog_title = R.id.upgrade_dialog_title;
        public static final int upgrade_text = R.id.upgrade_text;
        public static final int verificationCode = R.id.verificationCode;
        public static final int wechatOfficialAccount = R.id.wechatOfficialAccount;
    }

    /** Attribute sets read with obtainStyledAttributes. */
    public static final class styleable {
        /**
         * The holder's lower-case name matches R.styleable, so call sites read the same as with R.
         */
        private styleable() {
        }

        /** Attributes of HomeTabView, in order: active icon, inactive icon, tab name. */
        public static final int[] tutor_HomeTabView = R.styleable.tutor_HomeTabView;
    }
}
