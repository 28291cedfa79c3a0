/*
 * Lets each radio message type build a message from its raw payload bytes.
 */
package com.vallenix.tutor.engine.agent.radiodata;

/**
 * A message carried in a radio frame of the live room. Each type registered with
 * RadioMessageFactory parses its own payload bytes.
 */
public interface IRadioMessage {
    IRadioMessage parseMessage(byte[] bytes);
}
