package com.vallenix.tutor.live.module.reward

/**
 * Events posted on the default EventBus to steer the in-class reward web app (a test or debug
 * switch); they carry no data, their type is the message.
 */

/** Turns the reward loading timeout off for the rest of the room. */
class DisableRewardTimeoutEvent

/** Makes the next reward load count as failed. */
class MockRewardFailedEvent

/** Closes the reward web app that is showing, at once. */
class ForceCloseRewardEvent

/** Shows a backup reward as if the web app had failed. */
class MockBackupRewardEvent

/** Shows an exercise reward with sample figures. */
class MockExerciseRewardEvent
