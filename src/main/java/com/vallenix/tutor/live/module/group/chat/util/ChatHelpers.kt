/*
 * Declares ChatHelpers, an empty class with no members.
 */
package com.vallenix.tutor.live.module.group.chat.util

class ChatHelpers
