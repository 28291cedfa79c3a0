package com.vallenix.tutor.data.assignment;

/**
 * 单一作业对象.
 */
public class Assignment extends AssignmentBase {
}
