/*
 * Declares an empty final class with no members or behaviour.
 */
package com.vallenix.tutor.helper;

public final class EngineTestHelper {
}
