// Stand-in for the Easemob kefu SDK's message body base class, which no registry serves.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
