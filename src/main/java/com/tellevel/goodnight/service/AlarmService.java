package com.tellevel.goodnight.service;

/**
 * Owner of AlarmTimeComparator, the ordering of alarms by their next ring time.
 */
public final class AlarmService {
}
