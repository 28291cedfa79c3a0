/*
 * Events a command client reports to its user: connection state changes, user data, radio channel
 * state and messages, and the server timestamp offset.
 */
package com.vallenix.engine.client.command;

public interface CommandClientCallback {

  void onUserData(byte[] data);

  void onCommandConnected();

  void onCommandConnecting();

  void onCommandReconnecting(String reason);

  void onCommandDisconnected(int code, int errorCode, String msg);

  void onServerTimestampOffset(long offset);

  void onRadioChannelConnected();

  void onRadioChannelConnecting();

  void onRadioMessage(byte[] message);

}
