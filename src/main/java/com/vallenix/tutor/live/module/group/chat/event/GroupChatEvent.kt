package com.vallenix.tutor.live.module.group.chat.event

/**
 * Posted on the EventBus by the group chat input when the student switches to speech input and
 * the presenter allows it; it carries nothing, receivers open the speech input.
 */
class GroupChatEvent
