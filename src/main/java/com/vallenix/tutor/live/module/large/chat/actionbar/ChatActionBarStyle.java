/*
 * Action bar variants; the short ReplayChatModuleView constructor uses Normal.
 */
package com.vallenix.tutor.live.module.large.chat.actionbar;

public enum ChatActionBarStyle {
    Normal,
    MentorQA
}
