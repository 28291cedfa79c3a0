/*
 * Question fixed at page id and type -1, keeping base defaults.
 */
package com.vallenix.tutor.live.module.replayquiz

class ReplayUnknownQuestion() : ReplayPageQuestion(-1, -1) {
}
