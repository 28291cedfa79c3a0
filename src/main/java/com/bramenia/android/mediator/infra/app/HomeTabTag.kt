/*
 * Empty marker interface that declares no members for implementers to provide.
 */
package com.bramenia.android.mediator.infra.app

interface HomeTabTag
